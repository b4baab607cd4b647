/*
 * Item with subtypes that is drawn in several render passes and takes its colours from the shared
 * colorTemplate entry. That entry must be set before anything is rendered. The description adds a
 * collected count of stack size over max stack size.
 */
package net.brironor.block;

import net.brironor.item.Item;
import net.brironor.util.TextColor;

public class Crafted extends Item {
    /** The entry whose colours crafted items take. */
    public static Block colorTemplate;

    public Crafted(int id) {
        super(id);
        setMaxStackSize(40);
        setHasSubtypes(true);
    }

    @Override
    public int getRenderColor(int damage, int pass) {
        return colorTemplate.getRenderColor(damage, pass);
    }

    @Override
    public boolean requiresMultipleRenderPasses() {
        return true;
    }

    @Override
    public int getIconForRenderPass(ItemStack stack, int pass) {
        // Each pass uses the icon index after the previous one, and pass 0 uses the base index
        // itself.
        return super.getIconForRenderPass(stack, pass) + pass;
    }

    @Override
    public void appendDescription(ItemStack stack, StringBuilder sb) {
        super.appendDescription(stack, sb);

        // The count shows in the progress colour until the stack is full, so 12/40 shows as
        // progress and 40/40 as done.
        TextColor color = stack.stackSize < stack.getMaxStackSize() ? TextColor.PROGRESS : TextColor.DONE;
        sb.append(craftedStrings[0]).append(color).append(stack.stackSize).append(craftedStrings[1]).append(stack.getMaxStackSize()).append(craftedStrings[2]);
    }

    private static String[] craftedStrings;

    static {
        initStrings();
    }

    private static void initStrings() {
        craftedStrings = new String[]{"Собрано: ", "/", "\n"};
    }
}
