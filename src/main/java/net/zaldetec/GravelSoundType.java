/*
 * Sound type whose step sound name always comes from a one-entry array that the static initializer
 * fills when the class loads.
 */
package net.zaldetec;

final class GravelSoundType extends SoundType
{
    private static String[] stepSound;

    GravelSoundType(String var1, float var2, float var3)
    {
        super(var1, var2, var3);
    }

    @Override
    public String getStepSoundName()
    {
        return stepSound[0];
    }

    static
    {
        initStepSound();
    }

    private static void initStepSound()
    {
        stepSound = new String[] {"step.gravel"};
    }
}
