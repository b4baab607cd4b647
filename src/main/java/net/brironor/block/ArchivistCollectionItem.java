/*
 * Picks a recipe result from a numbered collection held in CollectionRegistry, and writes a
 * tooltip describing that collection. Damage below 1000 names a collection index for the recipient
 * stored on the stack; damage 1000 or more selects that recipient's replication collection. Both
 * methods resolve the collection the same way, and the recipe result falls back to the parent drop
 * whenever the recipient, the collection or the created item is missing. The static string table
 * is filled when the class loads, before either method can read it.
 */
package net.brironor.block;

import net.brironor.item.Item;
import java.util.List;
import java.util.Random;

import net.brironor.io.CollectionRegistry;
import net.lannonia.for_.Language;
import net.minecraft.client.GameSettings;

public class ArchivistCollectionItem extends Item {
    /**
     * Fixed at 100; sets the size of the time window, 100 to 124 ticks, in getRecipeResult.
     */
    private final int baseValue;
    /**
     * Shared by every call and reseeded twice per call, so a pick depends only on the seeds and
     * never on earlier calls.
     */
    private final Random random2;
    private static String[] strings26;

    public ArchivistCollectionItem(int i) {
        super(i);
        random2 = new Random();
        baseValue = 100;
    }

    @Override
    public ItemStack getRecipeResult(ItemStack itemStack) {
        int i = itemStack.getInt(strings26[0], 0); //@recipientId

        // Items without a recipient keep the default drop
        if (i <= 0) return super.getRecipeResult(itemStack);

        List collection;

        if (itemStack.getDamage() < 1000) {
            collection = CollectionRegistry.getCollection(i, itemStack.getDamage());
        } else {
            collection = CollectionRegistry.getReplicationCollection(i);
        }

        if (collection == null) {
            return super.getRecipeResult(itemStack);
        }

        int size = collection.size();
        if (size <= 0) {
            return super.getRecipeResult(itemStack);
        }

        // Seed the choice from the collection and the world time
        random2.setSeed((itemStack.getDamage() + i) * 10000);
        // Bound is 100/2 - 100/4 = 25, so the window length is 100 to 124 and stays the same for a
        // given collection and recipient.
        int sizeCollection = baseValue + random2.nextInt(baseValue / 2 - baseValue / 4);
        // Example: size 3, window 110, time plus recipient 5000 gives 5000 % 3300 = 1700, then
        // 1700 / 110 = 15, then 150000. The seed, and so the pick, changes once per window and
        // repeats every size * window * 10 ticks.
        int nextInt = (int) ((GameSettings.instance.ôÔ0000.worldObj.getWorldTime() + i) % (size * sizeCollection * 10) / sizeCollection * 10000L);
        random2.setSeed(nextInt);

        // Choose item
        ItemStack stack = CollectionRegistry.createItem((Integer) collection.get(random2.nextInt(size)));

        // A null from createItem, such as for an id it cannot build, also falls back to the parent
        // result.
        return stack == null ? super.getRecipeResult(itemStack) : stack;
    }

    @Override
    public void appendDescription(ItemStack itemStack, StringBuilder stringBuilder) {
        int recipientId = itemStack.getInt(strings26[1], 0); //@recipientId
        String str = itemStack.getString(strings26[2]); //@recipient

        // Same damage split as getRecipeResult: a numbered collection name below 1000, otherwise
        // the replication label.
        if (itemStack.getDamage() < 1000) {
            stringBuilder.append(Language.getInstance().translate(strings26[3])) //gui.archivist.collection
                    .append(strings26[4]); //": "
            stringBuilder.append(strings26[5]); //\u00a7b
            stringBuilder.append(Language.getInstance().translate(strings26[6] + itemStack.getDamage())); //gui.archivist.collection.<damage>
        } else {
            stringBuilder.append(strings26[7]); //\u00a7a
            stringBuilder.append(Language.getInstance().translate(strings26[8])); //gui.archivist.collection.replication
        }

        stringBuilder.append(strings26[9]); //"\n"
        stringBuilder.append(Language.getInstance().translate(strings26[10])) //gui.archivist.recipient
                .append(strings26[11]); //": "

        // A missing or empty recipient name is shown as a system item instead of a name.
        if (str == null || str.isEmpty()) {
            stringBuilder.append(strings26[13]); //\u00a7c
            stringBuilder.append(Language.getInstance().translate(strings26[14])); //gui.archivist.issystemitem
        } else {
            stringBuilder.append(strings26[12]); //\u00a72
            stringBuilder.append(str);
        }

        stringBuilder.append(strings26[15]); //"\n"
        stringBuilder.append(Language.getInstance().translate(strings26[16])) //gui.archivist.sizecollection
                .append(strings26[17]); //": "
        stringBuilder.append(strings26[18]); //\u00a72

        List collection;

        // Resolves the collection exactly as getRecipeResult does, so the size shown matches the
        // list a recipe would draw from.
        if (itemStack.getDamage() < 1000) {
            collection = CollectionRegistry.getCollection(recipientId, itemStack.getDamage());
        } else {
            collection = CollectionRegistry.getReplicationCollection(recipientId);
        }

        // Only a null collection shows the translated empty text; an empty list shows 0.
        stringBuilder.append(collection != null ? collection.size()
                : Language.getInstance().translate(strings26[19])); //gui.archivist.sizecollection.empty
        stringBuilder.append(strings26[20]);

        super.appendDescription(itemStack, stringBuilder);
    }

    static {
        // Must run at class load, because every method indexes strings26 and would fail on a null
        // array.
        initStrings34();
    }

    private static void initStrings34() {
        strings26 = new String[]{"@recipientId" /*0*/, "@recipientId" /*1*/, "@recipient" /*2*/, "gui.archivist.collection" /*3*/, ": " /*4*/, "\u00a7b" /*5*/, "gui.archivist.collection." /*6*/, "\u00a7a" /*7*/, "gui.archivist.collection.replication" /*8*/, "\n" /*9*/, "gui.archivist.recipient" /*10*/, ": " /*11*/, "\u00a72" /*12*/, "\u00a7c" /*13*/, "gui.archivist.issystemitem" /*14*/, "\n" /*15*/, "gui.archivist.sizecollection" /*16*/, ": " /*17*/, "\u00a72" /*18*/, "gui.archivist.sizecollection.empty" /*19*/, "\n" /*20*/};
    }
}
