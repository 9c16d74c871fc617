package com.rennemex.qms.hba.ui.wizard;

/**
 * Tells the WizardNavigator whether Back and Next may be used on a wizard panel.
 */
public interface WizardValidator
{
    public boolean canMoveForward();

    public boolean canMoveBackward();
}
