package com.rennemex.util;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts passwords for the agent with a JCE cipher (AES, fixed key). The result is Base64 text
 * of at most 108 characters, so it fits the agent's 128 character buffers with their terminator.
 */
public class Encryption
{
    /**
     * 79 bytes give 5 cipher blocks, which are 108 Base64 characters; longer passwords are cut.
     */
    private static final int MAX_PLAIN_BYTES = 79;
    private static final byte[] KEY = "RenneMex-QMS-Key".getBytes();

    private Cipher m_Cipher = null;

    public Encryption()
    {
        try
        {
            m_Cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            m_Cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        }
        catch (Exception e)
        {
            m_Cipher = null;
            Trace.warn("Encryption: JCE not loaded: " + e);
        }
    }

    public boolean isReady()
    {
        return m_Cipher != null;
    }

    /**
     * The same text always gives the same result.
     */
    public String encrypt(String plain)
    {
        try
        {
            byte[] bytes = plain.getBytes("UTF-8");
            return Base64.getEncoder().encodeToString(m_Cipher.doFinal(bytes, 0, Math.min(bytes.length, MAX_PLAIN_BYTES)));
        }
        catch (Exception e)
        {
            Trace.warn("Encryption: " + e);
            return "";
        }
    }
}
