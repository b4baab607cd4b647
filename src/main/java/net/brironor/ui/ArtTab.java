/*
 * Lists the art types in a tab and keeps one of them selected in the client session. buildItems
 * adds a list entry for each art type that is not hidden, tags its button with the art key and
 * highlights the entry matching the session's current selection. applyUpdate handles two commands:
 * one loads the preview texture region for an art type, the other sends a SELECT_ART packet, moves
 * the highlight from the old entry to the clicked one and records the new selection. The static
 * label table must be filled before either runs, which the static initializer does.
 */
package net.brironor.ui;

import net.brironor.core.util.ArtAssets;
import net.ixtero.packet.NamedStatePacket;
import net.ixtero.packet.PacketType;
import net.brarezo.render.Object.ElementSize;
import net.brarezo.render.Object.ElementState;
import net.brarezo.render.Object.ListWidget;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.brironor.ui.widget.Texture;
import net.brironor.util.ArtType;

public class ArtTab extends UiScreen.Tab
{
    private static String[] strings;

    private ArtType getSelectedArt()
    {
        return screen.minecraft.session.selectedArt;
    }

    private void setSelectedArt(ArtType art)
    {
        screen.minecraft.session.selectedArt = art;
    }

    /**
     * Returns the first ArtType whose key equals name, or null when no key matches.
     */
    private ArtType findPlaceByName(String name)
    {
        ArtType[] arts = ArtType.values();
        int count = arts.length;

        for (int i = 0; i < count; ++i)
        {
            ArtType object = arts[i];

            if (object.key.equals(name))
            {
                return object;
            }
        }

        return null;
    }

    /**
     * Entry currently drawn as selected; applyUpdate restores its normal renderers before
     * highlighting the next one, so if this pointed elsewhere the old highlight would stay.
     */
    private Panel currentTab = null;
    /**
     * tabsKey and tabsState render entries that are not selected, previewKey and previewState the
     * selected one.
     */
    private final ElementSize tabsKey = new ElementSize(-1719105400, -1721342362);
    private final ElementSize previewKey = new ElementSize(-1721342464, -1723579392);
    private final ListWidget tabsState = new ListWidget(-12303292);
    private final ListWidget previewState = new ListWidget(-14540288);

    @Override
    public void applyUpdate(Button sender, String command, String[] args)
    {
        // The first command shows the art named in args[2] in the preview, and which image is
        // loaded depends on whether the art assets are available.
        if (command.equals(strings[0]) && args[1].equals(strings[1]))
        {
            ArtType art = findPlaceByName(args[2]);
            Texture preview = (Texture)screen.getPanel().findWidgetByName(strings[2]);
            preview.setImage(ArtAssets.isAvailable() ? strings[3] : strings[4]);
            // region of the 512x512 art sheet
            preview.setRegion(512, 512, art.offsetX, art.offsetY, art.width, art.height);
        }
        else if (command.equals(strings[5]) && getSelectedArt() != findPlaceByName(args[0]))
        {
            sendPacket(new NamedStatePacket(PacketType.SELECT_ART, args[0]));

            if (currentTab != null)
            {
                currentTab.setRenderer(tabsKey, ElementState.PRESSED);
                currentTab.setRenderer(tabsState, ElementState.NORMAL);
            }

            setSelectedArt(findPlaceByName(args[0]));
            // The button's parent is the list entry built in buildItems, so the highlight goes on
            // the whole entry rather than on the button.
            currentTab = sender.getParent();
            currentTab.setRenderer(previewKey, ElementState.PRESSED);
            currentTab.setRenderer(previewState, ElementState.NORMAL);
        }
    }

    @Override
    public void buildItems(UiScreen parentWidget)
    {
        super.buildItems(parentWidget);
        Panel artList = (Panel)parentWidget.getPanel().findWidgetByName(strings[6]);
        ArtType[] arts = ArtType.values();
        int count = arts.length;

        for (int i = 0; i < count; ++i)
        {
            ArtType art = arts[i];

            if (!art.isHidden())
            {
                Panel item = (Panel)artList.addFromTemplate(strings[7]);
                Button b = item.findWidgetByName(strings[8]);
                b.setTag(art.key);
                b.setUserData(strings[9] + art.key + strings[10]);
                // The size is shown in units of 16, so an art 64 wide and 32 high gives 4 and 2.
                item.findWidgetByName(strings[11]).setTag(art.width / 16 + strings[12] + art.height / 16);
                item.findWidgetById(100).setUserData(strings[13] + art.key + strings[14]);

                // Remembering the preselected entry lets the first selection in applyUpdate remove
                // its highlight.
                if (getSelectedArt() == art)
                {
                    item.setRenderer(previewKey, ElementState.PRESSED);
                    item.setRenderer(previewState, ElementState.NORMAL);
                    currentTab = item;
                }
            }
        }
    }

    private static void initLabels()
    {
        strings = new String[] {"tab2", "tpreview", "", "/art/artny.png", "", "place", "artlist", "item", "ititle", "tab2(tabs,tpreview,", ")", "isize", "", "place(", ")"};
    }

    /**
     * Runs before any instance can read strings.
     */
    static
    {
        initLabels();
    }
}
