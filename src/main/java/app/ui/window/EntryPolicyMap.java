/*
 * Maps each EntryPolicy ordinal to a case number from 1 to 3, so that code can switch on those
 * numbers.
 */
package app.ui.window;

import com.syvalia.protobuf.EntryPolicy;

class EntryPolicyMap
{
    // Maps EntryPolicy ordinals to switch case numbers
    static final int[] entryPolicy = new int[EntryPolicy.values().length];

    /**
     * Each assignment has its own catch, so a constant missing at run time leaves only its own
     * slot at 0, like any ordinal not listed.
     */
    static
    {
        try
        {
            entryPolicy[EntryPolicy.applicant.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {

        }
        try
        {
            entryPolicy[EntryPolicy.everyone.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {

        }
        try
        {
            entryPolicy[EntryPolicy.noone.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {

        }
    }
}
