/*
 * Turns key bindings into per-tick forward, strafe, sneak, sprint and jump state for a player.
 * tickMovement either sums the keys directly or eases two carried accumulators toward plus or
 * minus one. Next it handles sprint latching and a cooldown-gated action-key state machine that
 * tries to lock or unlock a sneak state through player.stateHandler. The onSneakChanged,
 * onJumpChanged, onJumpPressed and startSneak methods move the same sequenceState, sneakLocked and
 * sprinting fields from outside the tick, so they and tickMovement must agree on its state
 * numbers.
 */
package net.lannonia.for_;

import java.util.List;

import net.brironor.entity.EntityPlayer;
import net.brironor.util.AxisAlignedBB;
import net.minecraft.client.GameSettings;
import net.lannonia.entity.status.flag.StatusFlag;

public class MovementInput extends BaseMovementInput
{
    /**
     * These accumulators persist between ticks, and only smooth mode relies on that carry-over.
     */
    float moveStrafe = 0.0F;
    float moveForward = 0.0F;

    /**
     * The cooldown is counted down once per tick and reset to 5 after each action-key press.
     */
    private int sneakCooldown = 0;
    private int pendingJumpTicks = 0;
    /**
     * The action sequence runs 0 to 1 on jump, 1 to 2 on release, then 2 to 3 on lock, or to 5 on
     * failure. It continues 3 to 4 on release, then 4 to 5 on unlock, and 5 goes back to 0, or to
     * 4 while still locked.
     */
    private int sequenceState = 0;

    private GameSettings options;

    public MovementInput(GameSettings options)
    {
        this.options = options;
    }

    @Override
    public void tickMovement(EntityPlayer player)
    {
        if (!Config.smoothMovement.isEnabled())
        {
            moveStrafe = 0.0f;
            moveForward = 0.0f;
        }
        else
        {
            // Smooth mode decays the carried values by timerSpeed * 0.1 each tick instead of
            // zeroing them.
            moveStrafe *= 1.0f - Config.timer.timerSpeed * 0.1f;
            moveForward *= 1.0f - Config.timer.timerSpeed * 0.1f;
        }

        this.forward = 0.0F;
        this.strafe = 0.0F;

        float strafeMulti = 1.0f;
        float directionMulti = 1.0f;
        // Movement mode 2 swaps the forward and back directions.
        if (options.movementMode == 2)
        {
            directionMulti = -1.0f;
        }

        if (!Config.smoothMovement.isEnabled())
        {
            if (options.keyLeft.isPressed())
            {
                moveStrafe += strafeMulti;
            }

            if (options.keyRight.isPressed())
            {
                moveStrafe -= strafeMulti;
            }

            if (options.keyForward.isPressed())
            {
                moveForward += directionMulti;
            }

            if (options.keyBack.isPressed())
            {
                moveForward -= directionMulti;
            }
        }
        else
        {
            if (options.keyLeft.isPressed())
            {
                // Each held key closes a fraction of the gap to full input. At timerSpeed 1,
                // holding left from 0 gives 0.2, then 0.18 + 0.82 * 0.2 = 0.344.
                moveStrafe += (strafeMulti - moveStrafe) * Config.timer.timerSpeed * 0.2f;
            }

            if (options.keyRight.isPressed())
            {
                moveStrafe -= (strafeMulti + moveStrafe) * Config.timer.timerSpeed * 0.2f;
            }

            if (options.keyForward.isPressed())
            {
                // Multiplying by directionMulti inside and outside the term keeps the easing
                // toward +1 or -1 correct when directions are inverted.
                moveForward += directionMulti * ((1.0f - directionMulti * moveForward) * Config.timer.timerSpeed * 0.2f);
            }

            if (options.keyBack.isPressed())
            {
                moveForward -= directionMulti * ((1.0f + directionMulti * moveForward) * Config.timer.timerSpeed * 0.2f);
            }
        }

        // Smoothed input never quite reaches 1, so it is boosted by 1.4.
        float speedMulti = Config.smoothMovement.isEnabled() ? 1.4f : 1.0f;

        strafe += moveStrafe * speedMulti;

        forward += moveForward * speedMulti;

        if (sneakCooldown > 0)
        {
            sneakCooldown--;
        }
        sneak = options.keySneak.isPressed();
        // as long as not in cooldown, or is just releasing sprint key
        // check if proper sprint conditions
        // set proper sprint key binding state
        if (sneakCooldown == 0 || !options.keySprint.isPressed())
        {
            // While sprinting, a released key stops the sprint only if isEdgeSafe holds and no
            // pending jump ticks remain.
            if (options.keySprint.isPressed()
                    || (!sprinting
                        || (isEdgeSafe(player) && pendingJumpTicks <= 0)))
            {
                sprinting = options.keySprint.isPressed();
            }

            // pendingJumpTicks counts down only on ticks that enter this block.
            if (pendingJumpTicks > 0)
            {
                pendingJumpTicks--;
            }
        }

        if (sprinting && !sneakLocked)
        {
            // on sprint, move is only 30%
            forward = (float)(forward * 0.3);
            strafe = (float)(strafe * 0.3);
            // A RESTRICTED player keeps the cooldown at 5 for as long as the sprint lasts.
            if (player.getStatus().has(StatusFlag.RESTRICTED))
            {
                sneakCooldown = 5;
            }
        }

        // The press branch needs the cooldown at zero. On the tick after a press the cooldown is
        // 4, so the else branch advances the state even while the key is still held. Holding the
        // key for about six ticks therefore reaches the next press step.
        if (options.keyAction.isPressed() && sneakCooldown == 0)
        {
            // Riding resets the sequence, but the cooldown below is still applied.
            if (player.ridingEntity != null)
            {
                sequenceState = 0;
            }
            else
            {
                switch (sequenceState)
                {
                    case 0:
                        jumping = true;
                        sequenceState = 1;
                        break;
                    case 2:
                        jumping = false;
                        // trySet decides whether the lock takes hold, and on failure state 5 skips
                        // the locked states.
                        if (player.stateHandler.trySet(player, true))
                        {
                            sneakLocked = true;
                            sequenceState = 3;
                        }
                        else
                        {
                            sequenceState = 5;
                        }
                        break;
                    case 4:
                        if (player.stateHandler.trySet(player, false))
                        {
                            sneakLocked = false;
                            sequenceState = 5;
                        }
                        break;
                }
            }
            sneakCooldown = 5;
        }
        else
        {
            if (this.sequenceState == 1)
            {
                sequenceState = 2;
            }
            else if (this.sequenceState == 3)
            {
                sequenceState = 4;
            }
            else if (this.sequenceState == 5)
            {
                sequenceState = (sneakLocked ? 4 : 0);
            }
        }

        // Jumping also zeroes the smoothed accumulators, so easing restarts from rest afterwards.
        if (jumping)
        {
            sneak = false;
            sprinting = false;
            forward = 0.0F;
            strafe = 0.0F;
            moveStrafe = 0.0F;
            moveForward = 0.0F;
        }

        // While locked, sprint is always cleared, and sneak is kept only in water or on a ladder.
        if (sneakLocked)
        {
            if (!(player.isInWater()) && !(player.isOnLadder()))
            {
                sneak = false;
            }
            sprinting = false;
        }
    }

    /**
     * This returns true at once without the RESTRICTED flag. Otherwise it tests a box one unit
     * tall and one player width square, starting at posY, and passes only when nothing collides.
     */
    public boolean isEdgeSafe(EntityPlayer player)
    {
        if (!player.getStatus().has(StatusFlag.RESTRICTED))
        {
            return true;
        }
        List boxes = player.worldObj.getCollidingBoundingBoxes(player, AxisAlignedBB.getBoundingBox(player.posX - player.width / 2.0F, player.posY, player.posZ - player.width / 2.0F, player.posX + player.width / 2.0F, player.posY + 1.0, player.posZ + player.width / 2.0F));
        return boxes.isEmpty();
    }

    /**
     * A press locks and moves to state 4, so the next action press tries to unlock. A release
     * unlocks and moves to state 0. A failed trySet leaves both fields unchanged.
     */
    @Override
    public void onSneakChanged(EntityPlayer player, boolean pressed)
    {
        if (pressed)
        {
            if (player.stateHandler.trySet(player, true))
            {
                sneakLocked = true;
                sequenceState = 4;
            }
        }
        else if (player.stateHandler.trySet(player, false))
        {
            sneakLocked = false;
            sequenceState = 0;
        }

        if (sneakLocked)
        {
            if (!(player.isInWater()) && !(player.isOnLadder()))
            {
                sneak = false;
            }
            sprinting = false;
        }
    }

    /**
     * Setting state 2 or 5 lines up the next action-key press with the lock or unlock steps.
     * Unlike tickMovement, this leaves the accumulators untouched.
     */
    @Override
    public void onJumpChanged(EntityPlayer player, boolean pressed)
    {
        if (pressed)
        {
            jumping = true;
            sequenceState = 2;
        }
        else
        {
            jumping = false;
            sequenceState = 5;
        }

        if (jumping)
        {
            sneak = false;
            sprinting = false;
            forward = 0.0F;
            strafe = 0.0F;
        }
    }

    /**
     * The pressed argument is ignored. Sprint is forced on, and pendingJumpTicks blocks releasing
     * it until ten tick decrements have passed.
     */
    @Override
    public void onJumpPressed(EntityPlayer player, boolean pressed)
    {
        sprinting = true;
        pendingJumpTicks = 10;
    }

    /**
     * This acts only from state 0 and sets the lock flag without calling stateHandler. State 3
     * means the next release leads to the unlock step.
     */
    public void startSneak()
    {
        if (sequenceState == 0)
        {
            jumping = false;
            sneakLocked = true;
            sequenceState = 3;
        }
    }
}
