/*
 * Sizes a container to its first child plus the container's insets. It places that child at its
 * preferred size, shrunk to fit inside the insets and centred in the space left. Children after
 * the first are ignored. The add and remove hooks are empty because every method reads the
 * container's children directly.
 */
package com.rennemex.qms.hba.ui.wizard;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out a container's one child at its preferred size, centred and clipped to the container.
 */
public class UnitLayout implements LayoutManager
{
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        Insets insets = parent.getInsets();
        // With no children the preferred size is just the sum of the insets.
        Dimension size = parent.getComponentCount() > 0 ? parent.getComponent(0).getPreferredSize() : new Dimension();
        return new Dimension(size.width + insets.left + insets.right, size.height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        // Minimum and preferred are the same, so the child is never asked to shrink below its
        // preferred size by this layout's own sizing.
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
        if (parent.getComponentCount() == 0)
        {
            return;
        }
        Insets insets = parent.getInsets();
        Component child = parent.getComponent(0);
        // The child never grows past its preferred size. For example, a preferred size of 100x40
        // in an 80x60 parent with no insets gives a width of 80 and a height of 40.
        int width = Math.min(child.getPreferredSize().width, parent.getWidth() - insets.left - insets.right);
        int height = Math.min(child.getPreferredSize().height, parent.getHeight() - insets.top - insets.bottom);
        // The leftover space is halved, so the example above lands at x 0, y 10. Integer division
        // puts an odd spare pixel on the right or bottom.
        child.setBounds(insets.left + (parent.getWidth() - insets.left - insets.right - width) / 2,
                        insets.top + (parent.getHeight() - insets.top - insets.bottom - height) / 2, width, height);
    }
}
