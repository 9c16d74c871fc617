/*
 * Builds an installer panel that finds NetWare server volumes mapped to drive letters and installs
 * agent startup lines and files onto the ones the user selects. setupUI reads the chosen install
 * set, or each chosen bundle of a custom set, to decide whether the 4.2 variant, the 5.x variant
 * or both apply. It then has findNovellDisks probe every drive letter and fill m_HostList with one
 * host panel per matching volume, with a custom entry appended last. okToContinue calls copyFiles,
 * which, for each selected panel, checks AUTOEXEC.NCF with fileGrep, appends missing lines with
 * fileInsert, and copies the variant's files through transferFiles and copyFile. The variant
 * flags, the host list and the proxy are all set in setupUI, so setupUI must run before
 * okToContinue.
 */
package com.rennemex.acme;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Holds its state in instance fields filled by setupUI; the file helpers build every path from a
 * single drive letter plus fixed Windows-style suffixes.
 */
public class CustomNovellInstallPanel extends CustomCodePanel
{
  /**
   * Proxy stored by setupUI and later read by transferFiles for the install directory; it stays
   * null until setupUI has run.
   */
  CustomCodePanelProxy ip = null;
  /**
   * Vector of CustomNovellHostPanel, rebuilt on each setupUI call: detected volumes come first in
   * drive-letter order, followed by exactly one custom entry.
   */
  Vector m_HostList = null;

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel m_NovelljPanel = new JPanel();

  /**
   * The two variant flags start false and are only ever set to true, so once a variant is seen it
   * stays selected for the life of this panel object.
   */
  boolean m_b42Selected = false;
  boolean m_b5xSelected = false;

  /**
   * Drive letters probed by findNovellDisks, in array order; A and B are not listed, so floppy
   * letters are never touched.
   */
  public static final String[] letters =
    { "C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","R","S","T","U","V","W","X","Y","Z" };

  /**
   * Fills the panel from the installer variables and the disks found. It returns true only when at
   * least one of the two variant flags ends up set.
   */
  public boolean setupUI ( CustomCodePanelProxy customCodePanelProxy )
  {
    this.ip = customCodePanelProxy;
    this.setLayout(new BorderLayout());
    this.add(m_NovelljPanel, BorderLayout.CENTER);

    Object userSelectedInstallSet=null;
    String userSelectedInstallSetString=null;

    userSelectedInstallSet = ip.getVariable("$CHOSEN_INSTALL_SET$");
    userSelectedInstallSetString = userSelectedInstallSet.toString();

    System.out.println ( "The User selected install set is:  " +
                          userSelectedInstallSetString + "." );

    // Plain substring tests, applied independently rather than as else-if, so a set name that
    // contains both tokens sets both flags.
    if ( userSelectedInstallSetString.indexOf ( "QMSJ_42_NWA" ) != -1 )
    {
      m_b42Selected = true;
      System.out.println ( "QMSJ 4.2 Novell Netware Agent install set selected!" );
    }

    if ( userSelectedInstallSetString.indexOf ( "QMSJ_5X_NWA" ) != -1 )
    {
      m_b5xSelected = true;
      System.out.println ( "QMSJ 5.x Novell Netware Agent install set selected!" );
    }

    // A custom set carries no variant token of its own, so the individual bundle variables are
    // read and tested with the same substring rules.
    if ( userSelectedInstallSetString.indexOf ( "CUSTOMIZED_SET" ) != -1 )
    {
      Object numBundles=null;
      int iNumBundles = 0;
      String[] selectedBundles = null;
      Object tempObject = null;

      numBundles = ip.getVariable ( "$CHOSEN_INSTALL_BUNDLE_NUM$" );
      // The count arrives as an installer variable and is parsed as a decimal integer. For
      // example, "3" leads to reads of $CHOSEN_INSTALL_BUNDLE_1$ through
      // $CHOSEN_INSTALL_BUNDLE_3$.
      iNumBundles = Integer.parseInt ( numBundles.toString() );

      System.out.println ( String.valueOf ( iNumBundles ).concat ( " selected bundles exist!" ) );

      // bundle variables are numbered from 1
      selectedBundles = new String[iNumBundles+1];
      for ( int i = 1; i <= iNumBundles; i++ )
      {
        tempObject = ip.getVariable ( "$CHOSEN_INSTALL_BUNDLE_" + String.valueOf ( i ) + "$" );

        // A bundle variable that is not set leaves its slot null, and the second loop skips that
        // slot.
        if ( tempObject != null )
        {
          selectedBundles[i] = tempObject.toString();

          System.out.println ( "Found custom bundle:  " + selectedBundles[i] + "." );
        }
      }

      // Same token tests as for the install set name. Any one matching bundle is enough to turn on
      // its variant.
      for ( int i = 1; i <= iNumBundles; i++ )
      {
        if ( selectedBundles[i] != null )
        {
          if ( selectedBundles[i].indexOf ( "QMSJ_42_NWA" ) != -1 )
          {
            m_b42Selected = true;
            System.out.println ( "QMSJ 4.2 Novell Netware Agent install set selected!" );
          }

          if ( selectedBundles[i].indexOf ( "QMSJ_5X_NWA" ) != -1 )
          {
            m_b5xSelected = true;
            System.out.println ( "QMSJ 5.x Novell Netware Agent install set selected!" );
          }
        }
      }
    }

    // Clears widgets from an earlier call, so re-entering the panel does not show each host twice.
    m_NovelljPanel.removeAll();

    // The list must exist before findNovellDisks runs, because that method appends to it and
    // compares against it for duplicates.
    m_HostList = new Vector();
    findNovellDisks ();

    // The custom entry goes in after detection, so the duplicate check in findNovellDisks never
    // compares against it. Its placeholders are "UNKNOWN" on drive C, and it is the only panel
    // built with true where detected hosts pass false.
    m_HostList.add ( new CustomNovellHostPanel ( new CustomNovellHost ( "UNKNOWN", "UNKNOWN", "C" ), true ) );
    // One row per panel in a single column. For example, two detected volumes plus the custom
    // entry give a 3-by-1 grid.
    m_NovelljPanel.setLayout( new GridLayout ( m_HostList.size(), 1 ) );

    for ( int i = 0; i < m_HostList.size(); i++ )
    {
      m_NovelljPanel.add ( (CustomNovellHostPanel)m_HostList.elementAt(i) );
    }

    if ( !m_b5xSelected && !m_b42Selected )
    {
      return false;
    }

    return true;
  }

  /**
   * A drive letter counts as a NetWare volume only when both SYSTEM\CLIB.NLM and
   * SYSTEM\AUTOEXEC.NCF exist on it. Each hit becomes a CustomNovellHost whose name and IP come
   * from ETC\HOSTNAME when that file is readable.
   */
  private void findNovellDisks()
  {
    File fileCLIB;
    File fileAUTOEXEC;
    File fileHOSTNAME;

    fileCLIB = null;
    fileAUTOEXEC = null;
    fileHOSTNAME = null;

    for ( int i = 0; i < this.letters.length; i++ )
    {
      fileCLIB = new File ( String.valueOf ( CustomNovellInstallPanel.letters[i] ).concat ( ":\\SYSTEM\\CLIB.NLM" ) );
      fileAUTOEXEC = new File ( String.valueOf ( CustomNovellInstallPanel.letters[i] ).concat ( ":\\SYSTEM\\AUTOEXEC.NCF" ) );

      System.out.println ( "Trying drive letter:  " + CustomNovellInstallPanel.letters[i] + "." );

      if ( fileCLIB.exists() && fileAUTOEXEC.exists() )
      {
        System.out.println ( "Found Netware Drive:  " + CustomNovellInstallPanel.letters[i] + "!" );

        // The HOSTNAME file is optional. Without it the host is still listed, under the
        // placeholder name and IP.
        fileHOSTNAME = new File ( String.valueOf ( CustomNovellInstallPanel.letters[i] ).concat ( ":\\ETC\\HOSTNAME" ) );

        CustomNovellHost host = null;

        if ( fileHOSTNAME.exists() )
        {
          try
          {
            FileInputStream fis = new FileInputStream ( fileHOSTNAME );
            BufferedInputStream bfis = new BufferedInputStream ( fis );

            int iSize = 0;
            int iLocation = 0;
            // The buffer is sized from available() on the freshly opened stream and filled by a
            // single read call.
            iSize = bfis.available();
            byte[] buffer = new byte[iSize];
            bfis.read ( buffer, 0, iSize );
            bfis.close();

            // Tokens are split on spaces, tabs and line breaks. For a file holding "addr name",
            // hostIP becomes "addr" and hostName becomes "name". A file with one token keeps
            // "UNKNOWN Host" as the name, and an empty file keeps both placeholders.
            String delims = "\n\r\t ";
            String hostName = new String ( "UNKNOWN Host" );
            String hostIP = new String ( "UNKNOWN IP" );
            StringTokenizer tokenizer = null;

            // HOSTNAME holds the IP address followed by the host name
            tokenizer = new StringTokenizer ( new String ( buffer ), delims );
            if ( tokenizer.hasMoreTokens() )
            {
              hostIP = tokenizer.nextToken ( delims );

              if ( tokenizer.hasMoreTokens() )
              {
                hostName = tokenizer.nextToken ( delims );
              }
            }

            host = new CustomNovellHost ( hostName, hostIP,
                                          CustomNovellInstallPanel.letters[i] );
          }
          catch ( Exception ex )
          {
            System.out.println ( "Unable to read HOSTNAME file!" );
            host = new CustomNovellHost ( "UNKNOWN Host", "UNKNOWN IP",
                                          CustomNovellInstallPanel.letters[i] );
          }
        }
        else
        {
          host = new CustomNovellHost ( "UNKNOWN Host", "UNKNOWN IP",
                                        CustomNovellInstallPanel.letters[i] );
        }

        // Compares the new host against every panel already in the list using
        // CustomNovellHost.equals. A match only suppresses the add further down and does not skip
        // the 5.x check.
        boolean bFound = false;
        for ( int j = 0; j < m_HostList.size(); j++ )
        {
          CustomNovellHostPanel compareHostPanel = (CustomNovellHostPanel)m_HostList.elementAt(j);
          CustomNovellHost compareHost = compareHostPanel.getHost();

          if ( compareHost.equals ( host ) )
          {
            System.out.println ( "Host:  " + host.getHostName() + " at Letter:  " +
                                 CustomNovellInstallPanel.letters[i] + " is a duplicate!" );

            bFound = true;
            break;
          }
        }

        // a JAVA directory on the volume marks a 5.x system
        File javaFile = new File ( String.valueOf ( CustomNovellInstallPanel.letters[i] ).concat ( ":\\JAVA" ) );
        // The JAVA entry must be a directory; a plain file with that name leaves the host marked
        // as not 5.x.
        if ( javaFile.exists() && javaFile.isDirectory() )
        {
          host.set5xSystem ( true );
        }
        else
        {
          host.set5xSystem ( false );
        }

        // A host is listed only when its kind matches a selected variant: a 5.x volume needs
        // m_b5xSelected and any other volume needs m_b42Selected. For example, with only 4.2
        // chosen, a drive that has a JAVA directory is left out.
        if ( !bFound )
        {
          if ( m_b5xSelected && host.is5xSystem() )
          {
            m_HostList.add( new CustomNovellHostPanel ( host, false ) );
          }
          else
          {
            if ( m_b42Selected && !host.is5xSystem() )
            {
              m_HostList.add( new CustomNovellHostPanel ( host, false ) );
            }
          }
        }
      }
    }
  }

  /**
   * Returns true when AUTOEXEC.NCF on the given drive contains look as a case-sensitive substring
   * anywhere in the file. It returns false when the file is missing or unreadable, when the text
   * is absent, or when any exception occurs while reading.
   */
  public boolean fileGrep(String letter, String look)
  {
    boolean bFound = false;
    FileInputStream fs = null;
    BufferedInputStream bfs = null;
    File autoexec;

    autoexec = new File ( String.valueOf ( letter ).concat ( ":\\SYSTEM\\AUTOEXEC.NCF" ) );

    if ( autoexec.exists() && autoexec.canRead() )
    {
      try
      {
        fs = new FileInputStream ( autoexec );
        bfs = new BufferedInputStream ( fs );

        int iSize = 0;
        int iLocation = 0;

        // The buffer is sized from the file length, and the loop appends each available() chunk at
        // the running offset iLocation.
        byte[] buffer = new byte[(int)autoexec.length()];
        while ( (iSize = bfs.available() ) > 0 )
        {
          bfs.read ( buffer, iLocation, iSize );
          iLocation += iSize;
        }

        if ( bfs != null )
        {
          bfs.close();
        }
        if ( fs != null )
        {
          fs.close();
        }

        bfs = null;
        fs = null;

        // The bytes are decoded with the platform default charset before the search.
        String search = new String ( buffer );

        if ( search.indexOf ( look ) != -1 )
        {
          return true;
        }
      }
      catch ( Exception ex )
      {
        System.out.println ( "Unable to process AUTOEXEC.NCF.  Exception:  " + ex.toString() + "." );

        try
        {
          if ( bfs != null )
          {
            bfs.close();
          }
          if ( fs != null )
          {
            fs.close();
          }

          bfs = null;
          fs = null;
        }
        catch ( Exception exc )
        {
          System.out.println ( "Unable to close input streams.  Exception:  " + exc.toString() + "." );

          bfs = null;
          fs = null;
        }

        return false;
      }
    }
    else
    {
      return false;
    }

    // Reached only when the file was read without error and the text was not found.
    return false;
  }

  /**
   * Appends a marked section to the end of AUTOEXEC.NCF, adding only the statements the caller
   * reports missing. bRPC and bAgent are the fileGrep results for each statement. When both are
   * true nothing is written. It returns true once the file is written and closed.
   */
  public boolean fileInsert(String letter, boolean bRPC, boolean bAgent)
  {
    // Missing or read-only files are left alone and produce false; no content is ever rewritten,
    // only appended.
    File autoexec;
    RandomAccessFile rf;

    autoexec = new File ( String.valueOf ( letter ).concat ( ":\\SYSTEM\\AUTOEXEC.NCF" ) );
    rf = null;

    if ( autoexec.exists() && autoexec.canWrite() )
    {
      try
      {
        rf = new RandomAccessFile ( autoexec, "rw" );
        // Starting at the end makes every following write an append.
        rf.seek ( rf.length() );
        // Runs only when something will be written and the file is not empty. If the last byte is
        // not '\n', a CRLF is written first so the marked section starts on its own line. For
        // example, a file ending in "...NLM" with no newline gets "\r\n" before the header.
        if ( !( bRPC && bAgent ) && rf.length() > 0 )
        {
          rf.seek ( rf.length() - 1 );
          if ( rf.read() != '\n' )
            rf.write ( "\r\n".getBytes() );
        }

        // The three branches cover every case where a line is missing. Each one writes the begin
        // and end REM markers around only the missing lines, all ending in CRLF; when both flags
        // are true, none of them runs.
        if ( !bRPC && !bAgent )
        {
          String header = new String ( "REM *** Begin QMSJ Agent Section ***\r\n" );
          rf.write ( header.getBytes() );

          String rpc = new String ( "RPCSTART.NCF\r\n" );
          rf.write ( rpc.getBytes() );

          String agent = new String ( "LOAD QLREMOTE.NLM\r\n" );
          rf.write ( agent.getBytes() );

          String footer = new String ( "REM *** End QMSJ Agent Section ***\r\n" );
          rf.write ( footer.getBytes() );
        }
        else if ( bRPC && !bAgent )
        {
          String header = new String ( "REM *** Begin QMSJ Agent Section ***\r\n" );
          rf.write ( header.getBytes() );

          String agent = new String ( "LOAD QLREMOTE.NLM\r\n" );
          rf.write ( agent.getBytes() );

          String footer = new String ( "REM *** End QMSJ Agent Section ***\r\n" );
          rf.write ( footer.getBytes() );
        }
        else if ( !bRPC && bAgent )
        {
          String header = new String ( "REM *** Begin QMSJ Agent Section ***\r\n" );
          rf.write ( header.getBytes() );

          String rpc = new String ( "RPCSTART.NCF\r\n" );
          rf.write ( rpc.getBytes() );

          String footer = new String ( "REM *** End QMSJ Agent Section ***\r\n" );
          rf.write ( footer.getBytes() );
        }

        if ( rf != null )
        {
          rf.close();
          rf = null;
        }
        return true;
      }
      catch ( Exception ex )
      {
        System.out.println ( "Unable to process AUTOEXEC.NCF.  Exception:  " + ex.toString() + "." );

        try
        {
          if ( rf != null )
          {
            rf.close();
            rf = null;
          }
        }
        catch ( Exception exc )
        {
          System.out.println ( "Unable to close input streams.  Exception:  " + exc.toString() + "." );

          rf = null;
        }
        return false;
      }
    }
    else
    {
      return false;
    }
  }

  /**
   * Copies source to dest when dest is missing, or when source is newer or a different length;
   * otherwise it leaves dest as it is and returns true. If the source does not exist, cannot be
   * read or is a directory, nothing is copied and the result is still true. The result is false
   * only when dest stays unwritable or an exception is thrown.
   */
  public boolean copyFile ( File source, File dest )
  {
    boolean bStatus = true;

    if ( source.exists() && source.canRead() && !source.isDirectory() )
    {
      if ( dest.exists() )
      {
        // Either test alone triggers a copy. A same-length source with a later timestamp is
        // copied, as is a source with the same timestamp but a different length; equal length and
        // a source not newer means the copy is skipped.
        if ( source.lastModified() > dest.lastModified() ||
             source.length() != dest.length() )
        {
          try
          {
            // On an existing file createNewFile changes nothing; it is there only so the write
            // check below has a file to look at.
            dest.createNewFile();

            if ( dest.canWrite() )
            {
              FileInputStream fis = new FileInputStream ( source );
              FileOutputStream fos = new FileOutputStream ( dest );

              BufferedInputStream bis = new BufferedInputStream ( fis );
              BufferedOutputStream bos = new BufferedOutputStream ( fos );

              // Copies in chunks of at most 512 bytes while available() reports data. For example,
              // a 1300-byte file whose stream reports all remaining bytes goes across as 512, 512,
              // then 276.
              byte[] buffer = new byte[512];
              int iSize = 0;
              int iLocation = 0;

              while ( bis.available() > 0 )
              {
                iSize = bis.available();
                if ( iSize > 512 )
                {
                  iSize = 512;
                }

                System.out.println ( "The read and write buffer size is:  " + iSize + "." );
                System.out.println ( "The file location is:  " + iLocation + "." );

                bis.read ( buffer, 0, iSize );
                bos.write ( buffer, 0, iSize );

                iLocation += iSize;
              }

              bos.flush();
              // Stamping dest with the source time makes the next comparison see the two as equal,
              // so an unchanged source is not copied again.
              if ( !dest.setLastModified ( source.lastModified() ) )
              {
                System.out.println ( "Unable to modify last modified date on file:  " + dest + "." );
              }

              // The buffered wrappers are closed before the raw streams they wrap.
              bis.close();
              bos.close();
              fos.close();
              fis.close();
            }
            else
            {
              System.out.println ( "trying to make file:  " + dest + " writable." );

              // Tries to clear the read-only attribute with the attrib command. The exit code is
              // ignored; only the canWrite check that follows decides whether copying goes ahead.
              run ( "attrib -r ".concat ( String.valueOf ( dest.getAbsoluteFile() ) ) );

              if ( !dest.canWrite() )
              {
                System.out.println ( "The destination file:  " + dest + " is not writable." );

                return false;
              }
              else
              {
                FileInputStream fis = new FileInputStream ( source );
                FileOutputStream fos = new FileOutputStream ( dest );

                BufferedInputStream bis = new BufferedInputStream ( fis );
                BufferedOutputStream bos = new BufferedOutputStream ( fos );

                byte[] buffer = new byte[512];
                int iSize = 0;
                int iLocation = 0;

                while ( bis.available() > 0 )
                {
                  iSize = bis.available();
                  if ( iSize > 512 )
                  {
                    iSize = 512;
                  }

                  System.out.println ( "The read and write buffer size is:  " + iSize + "." );
                  System.out.println ( "The file location is:  " + iLocation + "." );

                  bis.read ( buffer, 0, iSize );
                  bos.write ( buffer, 0, iSize );

                  iLocation += iSize;
                }

                bos.flush();
                if ( !dest.setLastModified ( source.lastModified() ) )
                {
                  System.out.println ( "Unable to modify last modified date on file:  " + dest + "." );
                }

                bis.close();
                bos.close();
                fos.close();
                fis.close();
              }
            }
          }
          catch ( Exception ex )
          {
            // Any exception during the copy, including opening either stream, turns into false so
            // transferFiles stops at this file.
            System.out.println ( "Unable to copy file:  " + dest + ", Exception:  " + ex.toString() + "." );
            return false;
          }
        }
      }
      else
      {
        try
        {
          // With no dest file present, it is created empty first so canWrite has a real file to
          // test. A missing parent directory makes this call throw, which is caught below as a
          // failed copy.
          dest.createNewFile();

          if ( dest.canWrite() )
          {
            FileInputStream fis = new FileInputStream ( source );
            FileOutputStream fos = new FileOutputStream ( dest );

            BufferedInputStream bis = new BufferedInputStream ( fis );
            BufferedOutputStream bos = new BufferedOutputStream ( fos );

            byte[] buffer = new byte[512];
            int iSize = 0;
            int iLocation = 0;

            while ( bis.available() > 0 )
            {
              iSize = bis.available();
              if ( iSize > 512 )
              {
                iSize = 512;
              }

              System.out.println ( "The read and write buffer size is:  " + iSize + "." );
              System.out.println ( "The file location is:  " + iLocation + "." );

              bis.read ( buffer, 0, iSize );
              bos.write ( buffer, 0, iSize );

              iLocation += iSize;
            }

            bos.flush();
            if ( !dest.setLastModified ( source.lastModified() ) )
            {
              System.out.println ( "Unable to modify last modified date on file:  " + dest + "." );
            }

            bis.close();
            bos.close();
            fos.close();
            fis.close();
          }
          else
          {
            System.out.println ( "trying to make file:  " + dest + " writable." );

            run ( "attrib -r ".concat ( String.valueOf ( dest.getAbsoluteFile() ) ) );

            if ( !dest.canWrite() )
            {
              System.out.println ( "The destination file:  " + dest + " is not writable." );

              return false;
            }
            else
            {
              FileInputStream fis = new FileInputStream ( source );
              FileOutputStream fos = new FileOutputStream ( dest );

              BufferedInputStream bis = new BufferedInputStream ( fis );
              BufferedOutputStream bos = new BufferedOutputStream ( fos );

              byte[] buffer = new byte[512];
              int iSize = 0;
              int iLocation = 0;

              while ( bis.available() > 0 )
              {
                iSize = bis.available();
                if ( iSize > 512 )
                {
                  iSize = 512;
                }

                System.out.println ( "The read and write buffer size is:  " + iSize + "." );
                System.out.println ( "The file location is:  " + iLocation + "." );

                bis.read ( buffer, 0, iSize );
                bos.write ( buffer, 0, iSize );

                iLocation += iSize;
              }

              bos.flush();
              // Unlike the other branches, a failed timestamp update here goes unreported.
              dest.setLastModified ( source.lastModified() );

              bis.close();
              bos.close();
              fos.close();
              fis.close();
            }
          }
        }
        catch ( Exception ex )
        {
          System.out.println ( "Unable to copy file:  " + dest + ", Exception:  " + ex.toString() + "." );
          return false;
        }
      }
    }

    return bStatus;
  }

  /**
   * Copies options.txt from the install directory root, then a fixed list of files from the
   * install directory's \5.x\ or \4.2\ subtree into the drive's SYSTEM and ETC folders. It stops
   * at the first failed copy and returns false, leaving the files already copied in place. The ETC
   * folder itself must already exist, because copyFile does not create parent directories.
   */
  public boolean transferFiles(String driveLetter, boolean b5xSystem)
  {
    boolean bStatus = true;
    File source;
    File dest;

    Object userInstallDir=null;
    userInstallDir = this.ip.getVariable ( "$USER_INSTALL_DIR$" );
    String location42 = "\\4.2\\";
    String location5x = "\\5.x\\";

    // Both branches copy the same file names in the same order; they differ only in which subtree
    // of the install directory is the source.
    if ( b5xSystem )
    {
      source = new File ( String.valueOf ( userInstallDir ).concat ( "\\options.txt" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\options.txt" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location5x ).concat ( "system\\qlremote.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\qlremote.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location5x ).concat ( "system\\rpcstart.ncf" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\rpcstart.ncf" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location5x ).concat ( "system\\rpcstop.ncf" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\rpcstop.ncf" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location5x ).concat ( "system\\tirpc.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\tirpc.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location5x ).concat ( "system\\netdir.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\netdir.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location5x ).concat ( "system\\local_nd.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\local_nd.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location5x ).concat ( "system\\tcp_nd.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\tcp_nd.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location5x ).concat ( "system\\spx_nd.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\spx_nd.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location5x ).concat ( "system\\rpcbstub.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\rpcbstub.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location5x ).concat ( "etc\\rpc" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\etc\\rpc" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location5x ).concat ( "etc\\rpcnet.cfg" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\etc\\rpcnet.cfg" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      // mkdir creates one level at a time, so NET has to exist before NETWARE, and NETWARE before
      // the services file is copied into it. A directory that already exists is accepted as is.
      File net = new File ( String.valueOf ( driveLetter ).concat ( ":\\etc\\net" ) );
      if ( !net.exists() )
      {
        if ( !net.mkdir() )
        {
          System.out.println ( "Could not create directory " + driveLetter + ":\\etc\net." );
          return false;
        }
      }
      File netware = new File ( String.valueOf ( driveLetter ).concat ( ":\\etc\\net\\netware" ) );
      if ( !netware.exists() )
      {
        if ( !netware.mkdir() )
        {
          System.out.println ( "Could not create directory " + driveLetter + ":\\etc\net\\netware." );
          return false;
        }
      }
      source = new File ( String.valueOf ( userInstallDir ).concat ( location5x ).concat ( "etc\\net\\netware\\services" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\etc\\net\\netware\\services" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }
    }
    else
    {
      // Same sequence as the 5.x branch, with location42 as the source subtree.
      source = new File ( String.valueOf ( userInstallDir ).concat ( "\\options.txt" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\options.txt" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location42 ).concat ( "system\\qlremote.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\qlremote.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location42 ).concat ( "system\\rpcstart.ncf" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\rpcstart.ncf" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location42 ).concat ( "system\\rpcstop.ncf" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\rpcstop.ncf" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location42 ).concat ( "system\\tirpc.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\tirpc.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location42 ).concat ( "system\\netdir.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\netdir.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location42 ).concat ( "system\\local_nd.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\local_nd.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location42 ).concat ( "system\\tcp_nd.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\tcp_nd.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location42 ).concat ( "system\\spx_nd.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\spx_nd.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location42 ).concat ( "system\\rpcbstub.nlm" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\system\\rpcbstub.nlm" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location42 ).concat ( "etc\\rpc" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\etc\\rpc" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      source = new File ( String.valueOf ( userInstallDir ).concat ( location42 ).concat ( "etc\\rpcnet.cfg" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\etc\\rpcnet.cfg" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }

      File net = new File ( String.valueOf ( driveLetter ).concat ( ":\\etc\\net" ) );
      if ( !net.exists() )
      {
        if ( !net.mkdir() )
        {
          System.out.println ( "Could not create directory " + driveLetter + ":\\etc\net." );
          return false;
        }
      }
      File netware = new File ( String.valueOf ( driveLetter ).concat ( ":\\etc\\net\\netware" ) );
      if ( !netware.exists() )
      {
        if ( !netware.mkdir() )
        {
          System.out.println ( "Could not create directory " + driveLetter + ":\\etc\net\\netware." );
          return false;
        }
      }
      source = new File ( String.valueOf ( userInstallDir ).concat ( location42 ).concat ( "etc\\net\\netware\\services" ) );
      dest = new File ( String.valueOf ( driveLetter ).concat ( ":\\etc\\net\\netware\\services" ) );
      System.out.println ( "copying " + source + " to " + dest + "." );
      if ( !copyFile ( source, dest ) )
      {
        return false;
      }
    }

    return bStatus;
  }

  /**
   * Walks every panel in list order and acts only on selected ones. A custom entry was never
   * probed by findNovellDisks, so the same CLIB.NLM and AUTOEXEC.NCF test is applied here, and an
   * invalid custom entry is skipped rather than treated as a failure.
   */
  public boolean copyFiles()
  {
    CustomNovellHostPanel hostPanel;
    CustomNovellHost host;

    for ( int i = 0; i < m_HostList.size(); i++ )
    {
      hostPanel = (CustomNovellHostPanel)m_HostList.elementAt ( i );
      host = hostPanel.getHost();

      if ( hostPanel.isSelected() )
      {
        boolean bCustom = false;
        boolean bValid = true;
        bCustom = hostPanel.isCustom();

        if ( bCustom )
        {
          File fileCLIB = new File ( String.valueOf ( host.getDriveLetter() ).concat ( ":\\SYSTEM\\CLIB.NLM" ) );
          File fileAUTOEXEC = new File ( String.valueOf ( host.getDriveLetter() ).concat ( ":\\SYSTEM\\AUTOEXEC.NCF" ) );

          if ( !fileCLIB.exists() || !fileAUTOEXEC.exists() )
          {
            bValid = false;
            System.out.println ( "The custom Novell Netware entry specified is invalid!" );
          }
        }

        if ( bValid )
        {
          // Each statement is searched for separately, so fileInsert can append only the line that
          // is missing.
          boolean bRPCExists = fileGrep ( host.getDriveLetter(), "RPCSTART.NCF" );
          boolean bAgentExists = fileGrep ( host.getDriveLetter(), "LOAD QLREMOTE.NLM" );
          System.out.println ( "Host:  " + host.getHostName() + ", RPCSTART.NCF Statement exists:  " +
                               bRPCExists + ", Agent Statement Exists:  " + bAgentExists + "." );

          // The insert's own result is not checked; file copying goes ahead whether or not the
          // append succeeded.
          if ( !bRPCExists || !bAgentExists )
          {
            fileInsert ( host.getDriveLetter(), bRPCExists, bAgentExists );
          }

          System.out.println ( "Starting to copy files to driver letter:  " + host.getDriveLetter() + "!" );

          // The first host whose transfer fails ends the loop with false. Hosts later in the list
          // are not touched, while earlier hosts keep their changes.
          if ( !transferFiles ( host.getDriveLetter(), host.is5xSystem() ) )
          {
            return false;
          }
        }
      }
    }

    return true;
  }

  /**
   * Runs a command line and returns its exit code, or -1 when starting or waiting on the process
   * throws. The error and output streams are handed to CustomLinuxAction.drain before waitFor.
   * Runtime.exec(String) splits the command on whitespace, so a path containing spaces arrives as
   * several arguments.
   */
  public static int run ( String commandLineString )
  {
    Runtime rt = Runtime.getRuntime();
    Process process = null;
    int iExitCode = 0;

    try
    {
      process = rt.exec ( commandLineString );
      CustomLinuxAction.drain ( process.getErrorStream() );
      CustomLinuxAction.drain ( process.getInputStream() );
      process.waitFor();
      iExitCode = process.exitValue();
    }
    catch ( Exception e )
    {
      System.out.println ( e.toString() );

      iExitCode = -1;
    }

    return iExitCode;
  }

  /**
   * Does all of the disk work when the user moves past this panel. On failure it shows an error
   * dialog and returns false; otherwise it returns true.
   */
  public boolean okToContinue()
  {
    if ( !copyFiles() )
    {
      JOptionPane.showMessageDialog ( this,
                                      "Unable to copy Novell Netware Files.",
                                      "QMSJ Novel Netware",
                                      JOptionPane.ERROR_MESSAGE );
      return false;
    }

    return true;
  }

  public String getTitle()
  {
    return "Novell Netware Disk Selection";
  }
}
