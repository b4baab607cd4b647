/*
 * Builds GUI widget trees from XML layout documents, either as a new root panel (loadScreen) or by
 * filling panels that already exist under a parent (loadInto). Both entry points parse with
 * external entities and external DTD loading turned off, then hand element nodes to
 * readElementAttributes and readChildren, which recurse through createElement. createElement maps
 * a node name to a widget, applies the shared attributes, attaches the widget to its parent and
 * then lets readElementAttributes read margins, backgrounds, templates, tabs, list items and
 * nested controls. Every attribute name, keyword and path fragment comes from the positional
 * strings table filled in the static initializer, and string attributes pass through Language
 * translation before use.
 */
package net.brarezo.listener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.brironor.gui.widget.PaintBox;
import net.brarezo.widget.LinearLayout;
import net.brarezo.widget.DualLabelWidget;
import net.brironor.ui.widget.Cursor;
import net.brarezo.widget.Align;
import net.brarezo.widget.GuiSlider;
import net.brarezo.widget.Orientation;
import net.brarezo.widget.GuiDropdown;
import net.brironor.gui.widget.ZoomImage;
import net.brarezo.widget.ActionList;
import net.brarezo.widget.TextInputField;
import net.brarezo.widget.SettingsRowWidget;
import net.brarezo.widget.TexturedButton;
import net.brarezo.widget.GuiList;
import net.brarezo.widget.Panel;
import net.brarezo.widget.TabPanel;
import net.garrobex.gui.widget.Select;
import net.garrobex.gui.widget.Tabs;
import net.brarezo.widget.TimedProgressBar;
import net.brironor.gui.widget.CircleSelector;
import net.brironor.gui.widget.ScrollBox;
import net.brarezo.widget.FlowLayout;
import net.brarezo.widget.Button;
import net.brarezo.widget.LabelButton;
import net.brarezo.widget.SelectionList;
import net.brarezo.widget.IconButton;
import net.brironor.gui.widget.LinesWidget;
import net.brarezo.widget.GuiTechTree;
import net.brironor.ui.widget.Slider;
import net.brarezo.widget.GuiDropdownList;
import net.brironor.gui.widget.MapZones;
import net.brarezo.widget.Button2;
import net.brarezo.widget.TextButton;
import net.brarezo.widget.GuiTimer;
import net.brarezo.widget.AlignedLayout;
import net.brarezo.widget.GuiWebView;
import net.brarezo.render.Object.TiledTexture;
import net.brarezo.render.Object.ElementState;
import net.brarezo.render.Object.Drawable;
import net.brarezo.render.Object.SpriteIcon;
import net.brarezo.render.Object.ImageContent;
import net.brarezo.render.Object.ListWidget;
import net.brarezo.render.Object.GuiResource;
import net.brarezo.render.Object.GuiColorBox;
import net.brironor.gui.render.SmallIcon;
import net.brarezo.render.Object.ElementSize;
import net.brarezo.render.Object.ClickListener;
import net.brarezo.render.Object.SpriteIcon;
import net.ui.TextBuilder;
import net.brironor.mods.ModFiles;
import net.brironor.util.Core;
import net.brironor.util.IntTriple;
import net.zallenex.float_.MapContext;
import net.lannonia.for_.Language;
import net.minecraft.client.Minecraft;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Keeps no parsing state between calls apart from the client handle and the root size, and each
 * load call creates its own DocumentBuilderFactory.
 */
public class GuiXmlLoader
{
    /**
     * Supplies the font renderer used to size labels, text fields and text areas, the MapContext
     * built for map widgets, and the value handed to ConstructionModel.
     */
    private Minecraft minecraft;
    /**
     * offsetX and offsetY are read only by loadScreen, where they become the width and the height
     * of the root layout built for a "screen" document; with the one-argument constructor both
     * stay 0.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Leaves both offsets at 0, so a "screen" document loaded through this instance gets a root
     * layout 0 wide and 0 high.
     */
    public GuiXmlLoader(Minecraft minecraft)
    {
        this.minecraft = minecraft;
    }
    
    /**
     * offsetX is later used as the root layout's width and offsetY as its height, not as a
     * position.
     */
    public GuiXmlLoader(Minecraft minecraft, int offsetX, int offsetY)
    {
        this.minecraft = minecraft;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
    }

    /**
     * Returns the default only when the attribute is absent. A present but non-numeric value
     * throws NumberFormatException, which is not among the exceptions the two loaders catch, so it
     * ends the whole load.
     */
    private int readInt(Node intNode, int defaultValue)
    {
        if (intNode == null) return defaultValue;
        return Integer.parseInt(intNode.getNodeValue());
    }

    /**
     * Same contract as readInt for floats, so a missing attribute gives the default and text such
     * as "0.5" or "1e2" parses normally.
     */
    private float readFloat(Node floatNode, float defaultValue)
    {
        if (floatNode == null) return defaultValue;
        return Float.parseFloat(floatNode.getNodeValue());
    }

    /**
     * Present values go through Language translation, so keyword tests made on the result, such as
     * comparing a flag with "true" or "false", see the translated text. An absent attribute
     * returns the default untranslated, and a null default stays null.
     */
    private String readString(Node stringNode, String defaultValue)
    {
        if (stringNode == null) return defaultValue;
        return Language.getInstance().translate(stringNode.getNodeValue());
    }

    /**
     * Compares the raw, untranslated value with "true" exactly and case-sensitively, so "TRUE" or
     * "1" read as false; only a missing attribute yields the default.
     */
    private boolean readBoolean(Node boolNode, boolean defaultValue)
    {
        if (boolNode == null) return defaultValue;
        return boolNode.getNodeValue().equals(strings[0]);
    }

    /**
     * "left" or "top" give START, "center" gives CENTER, and "right" or "bottom" give END, so one
     * reader serves both axes. Any other text falls back to the default instead of failing.
     */
    private Align readAlign(Node node, Align defaultValue)
    {
        if (node == null) return defaultValue;
        String value = node.getNodeValue();
        if (value.equals(strings[1]) || value.equals(strings[2])) return Align.START;
        if (value.equals(strings[3])) return Align.CENTER;
        if (value.equals(strings[4]) || value.equals(strings[5])) return Align.END;
        return defaultValue;
    }

    /**
     * Maps "disable", "hover", "pressed", "normal" and "checked" to their ElementState values.
     * Unknown names return the default, and every call in this class passes NORMAL as that
     * default.
     */
    private ElementState readState(Node stateNode, ElementState defaultValue)
    {
        if (stateNode == null) return defaultValue;
        String name = stateNode.getNodeValue();
        if (name.equals(strings[6])) return ElementState.DISABLED;
        if (name.equals(strings[7])) return ElementState.HOVER;
        if (name.equals(strings[8])) return ElementState.PRESSED;
        if (name.equals(strings[9])) return ElementState.NORMAL;
        if (name.equals(strings[10])) return ElementState.CHECKED;
        return defaultValue;
    }

    /**
     * Resolution order is: missing attribute gives 0, "-1" gives GuiStyles.NO_COLOR, a "0x" prefix
     * means hexadecimal, then a named color from GuiStyles, and finally decimal. Values are parsed
     * as long and cast to int, so full 32-bit ARGB values fit. For example, "0xFF00FF00" parses to
     * 4278255360 and casts to -16711936.
     */
    private int readColor(Node colorNode)
    {
        if (colorNode == null) return 0;
        String color = colorNode.getNodeValue();
        if (color.equals(strings[11])) return GuiStyles.NO_COLOR;
        // substring(2) strips the two-character "0x" before the hex digits are parsed.
        if (color.startsWith(strings[12])) return (int)Long.parseLong(color.substring(2), 16);
        Integer intval = GuiStyles.getNamedColor(color);
        if (intval != null) return intval;

        // Only reached when the text is not "-1", has no "0x" prefix and is not a named color.
        // Decimal text above the int range wraps through the cast, just as the hex case does.
        return (int)Long.parseLong(color);
    }

    /**
     * Returns either an absolute size or a percentage of maxValue, and an absent attribute returns
     * defaultValue unscaled. "50%" with maxValue 200 gives 100, "37.5%" of 80 gives 30, and "120"
     * gives 120 whatever maxValue is.
     */
    private int readSize(Node sizeNode, int defaultValue, int maxValue)
    {
        if (sizeNode == null) return defaultValue;
        String string = sizeNode.getNodeValue();

        // The "%" must follow at least one character, and the last character is dropped before
        // parsing. The result is truncated by the int cast, so "33%" of 10 gives 3. A lone "%" has
        // index 0, takes the integer branch and throws NumberFormatException.
        if (string.lastIndexOf(strings[13]) > 0)
        {
            // Percent
            return (int)(maxValue * (Float.parseFloat(string.substring(0, string.length() - 1)) / 100f));
        } else
        {
            // Points
            return Integer.parseInt(string);
        }
    }

    /**
     * Applies what an element carries beyond its constructor attributes: Panel margins first, then
     * one pass over its child nodes. Child kinds "controls" and "item" cast the element to Panel,
     * so they are valid only under panel widgets.
     */
    private void readElementAttributes(Button newElement, Node elementNode)
    {
        // Margins are read only for Panel instances. Other widgets skip straight to the child-node
        // pass.
        if (newElement instanceof Panel)
        {
            NamedNodeMap controlElementAtributes = elementNode.getAttributes();
            // When "padding" is present, all four sides first take that single value. The per-side
            // attributes below then override sides one by one. For example, padding="4" with
            // paddingLeft="8" ends as left 8 and top, right and bottom 4.
            if (controlElementAtributes.getNamedItem(strings[14]) != null)
            {
                int paddingLeft = readInt(controlElementAtributes.getNamedItem(strings[15]), 0);
                int paddingTop = readInt(controlElementAtributes.getNamedItem(strings[15]), 0);
                int paddingRight = readInt(controlElementAtributes.getNamedItem(strings[15]), 0);
                int paddingBottom = readInt(controlElementAtributes.getNamedItem(strings[15]), 0);
                ((Panel)newElement).setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            // Each side defaults to the panel's current margin, so without any padding attribute
            // the margins are written back unchanged.
            int paddingLeft = readInt(controlElementAtributes.getNamedItem(strings[16]), ((Panel)newElement).getMarginLeft());
            int paddingTop = readInt(controlElementAtributes.getNamedItem(strings[17]), ((Panel)newElement).getMarginTop());
            int paddingRight = readInt(controlElementAtributes.getNamedItem(strings[18]), ((Panel)newElement).getMarginRight());
            int paddingBottom = readInt(controlElementAtributes.getNamedItem(strings[19]), ((Panel)newElement).getMarginBottom());
            ((Panel)newElement).setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        // Read other data
        NodeList dataNodes = elementNode.getChildNodes();
        // Every DOM child node reaches this loop, including whitespace text and comments, which
        // are matched by their standard node names "#text" and "#comment" further down.
        for (int i = 0; i < dataNodes.getLength(); i++)
        {
            Node dataNode = dataNodes.item(i);
            NamedNodeMap atributes = dataNode.getAttributes();
            String nodename = dataNode.getNodeName();
            // "controls" recurses through readChildren with this element as the parent, so the
            // nested widgets are created and attached inside it.
            if (nodename.equals(strings[20]))
            {
                readChildren((Panel)newElement, dataNode);
            } else if (nodename.equals(strings[21]))
            {
                // "background" looks up a named style in GuiStyles for the given state. The style
                // name defaults to empty, and a null lookup leaves the existing renderer in place.
                ElementState elementState = readState(atributes.getNamedItem(strings[22]), ElementState.NORMAL);
                Drawable renderer = GuiStyles.getStyle(readString(atributes.getNamedItem(strings[23]), strings[24]));
                if (renderer != null)
                {
                    newElement.setRenderer(renderer, elementState);
                }
            } else if (nodename.equals(strings[25]))
            {
                ElementState elementState = readState(atributes.getNamedItem(strings[26]), ElementState.NORMAL);
                // "backgroundcolor" installs a ListWidget renderer built from a single color,
                // which is 0 when the "color" attribute is missing.
                newElement.setRenderer(new ListWidget(readColor(atributes.getNamedItem(strings[27]))), elementState);
            } else if (nodename.equals(strings[28]))
            {
                ElementState elementState = readState(atributes.getNamedItem(strings[29]), ElementState.NORMAL);
                // "backgroundgradient" builds an ElementSize renderer from the "start" and "end"
                // colors, each 0 when absent.
                newElement.setRenderer(new ElementSize(readColor(atributes.getNamedItem(strings[30])), readColor(atributes.getNamedItem(strings[31]))), elementState);
            } else if (nodename.equals(strings[32]))
            {
                // "item" defines a template. addTemplate supplies a panel, and this child node is
                // built into it as a widget whose kind comes from its "type" attribute. A missing
                // type yields an empty name, which createElement does not recognise, so it prints
                // the name.
                String type = readString(atributes.getNamedItem(strings[33]), strings[34]);
                createElement(((Panel)newElement).addTemplate(), type, dataNode);
            } else if (nodename.equals(strings[35]))
            {
                // "tab" depends on the parent. Under a TabPanel, the tab's "type" names a widget
                // created directly in that panel. Under a SelectionList, it adds an entry from
                // "icon" (default -1) and "title". Any other parent ignores it.
                if (newElement instanceof TabPanel)
                {
                    String type = readString(atributes.getNamedItem(strings[36]), strings[37]);
                    createElement(((Panel)newElement), type, dataNode);
                } else if (newElement instanceof SelectionList)
                {
                    int itemId = readInt(atributes.getNamedItem(strings[38]), -1);
                    String itemText = readString(atributes.getNamedItem(strings[39]), strings[40]);
                    ((SelectionList) newElement).addEntry(itemId, itemText);
                }
            } else if (nodename.equals(strings[41]))
            {
                // Resource
                ElementState state = readState(atributes.getNamedItem(strings[42]), ElementState.NORMAL);
                // Texture paths are built as "/gui/" + src + ".png", with src defaulting to "gui",
                // so src="icons/ok" resolves to "/gui/icons/ok.png". Because src is read with
                // readString, it is translated first.
                String resourcePath = strings[43] + readString(atributes.getNamedItem(strings[44]), strings[45]) + strings[46];
                // The source region x, y, width and height each default to 0.
                int x = readInt(atributes.getNamedItem(strings[47]), 0);
                int y = readInt(atributes.getNamedItem(strings[48]), 0);
                int width = readInt(atributes.getNamedItem(strings[49]), 0);
                int height = readInt(atributes.getNamedItem(strings[50]), 0);
                Drawable resource;
                // "full" is checked before "repeat". full loads the whole image as ImageContent,
                // repeat makes a TiledTexture of the region, and otherwise a GuiResource region is
                // used. Only the last two take the "scale" flag.
                if (readBoolean(atributes.getNamedItem(strings[51]), false))
                {
                    resource = new ImageContent(resourcePath);
                } else if (readBoolean(atributes.getNamedItem(strings[52]), false))
                {
                    resource = new TiledTexture(resourcePath, x, y, width, height);
                    ((TiledTexture)resource).scaled = readBoolean(atributes.getNamedItem(strings[53]), false);
                } else
                {
                    resource = new GuiResource(resourcePath, x, y, width, height);
                    ((GuiResource) resource).scaled = readBoolean(atributes.getNamedItem(strings[54]), false);
                }
                // The renderer is registered for the state taken from the node's "state"
                // attribute, NORMAL when absent.
                newElement.setRenderer(resource, state);
            } else if (nodename.equals(strings[55]))
            {
                // Stretched texture
                ElementState state = readState(atributes.getNamedItem(strings[56]), ElementState.NORMAL);

                // The stretch renderer's x and y default to 0.
                int x = readInt(atributes.getNamedItem(strings[57]), 0);
                int y = readInt(atributes.getNamedItem(strings[58]), 0);
                GuiColorBox renderer = new GuiColorBox(x, y);
                // The renderer is registered before its texture, scale and insets are set, so
                // those later setters act on the instance the element already holds.
                newElement.setRenderer(renderer, state);

                // A texture is assigned here only when "src" is present, with the same "/gui/…png"
                // path rule as background textures.
                if (atributes.getNamedItem(strings[59]) != null)
                {
                    renderer.setTexture(strings[60] + readString(atributes.getNamedItem(strings[61]), strings[62]) + strings[63]);
                }

                // "scale" is compared after translation with "true" and defaults to "false", so
                // scaling is off unless the attribute reads "true".
                renderer.setScaled(readString(atributes.getNamedItem(strings[64]), strings[65]).equals(strings[66]));
                // The three inset values come from "iwidth", "iheight" and "ibody", with defaults
                // 10, 10 and 12.
                renderer.setInsets(
                        readInt(atributes.getNamedItem(strings[67]), 10),
                        readInt(atributes.getNamedItem(strings[68]), 10),
                        readInt(atributes.getNamedItem(strings[69]), 12));
            } else if (nodename.equals(strings[70]))
            {
                // Horizontally stretched texture
                ElementState state = readState(atributes.getNamedItem(strings[71]), ElementState.NORMAL);

                // x, y, iwidth, iheight and iedge all default to 0 for the horizontal stretch
                // renderer.
                int x = readInt(atributes.getNamedItem(strings[72]), 0);
                int y = readInt(atributes.getNamedItem(strings[73]), 0);
                int innerWidth = readInt(atributes.getNamedItem(strings[74]), 0);
                int innerHeight = readInt(atributes.getNamedItem(strings[75]), 0);
                int edge = readInt(atributes.getNamedItem(strings[76]), 0);

                net.brironor.gui.render.HorizontalStretchTexture reneder = new net.brironor.gui.render.HorizontalStretchTexture(x, y, innerWidth, innerHeight, edge);
                // As with the full stretch texture, the renderer is registered first and then
                // configured through the held reference.
                newElement.setRenderer(reneder, state);

                if (atributes.getNamedItem(strings[77]) != null)
                {
                    reneder.setTexture(strings[78] + readString(atributes.getNamedItem(strings[79]), strings[80]) + strings[81]);
                }

                // Same scale rule as above: on only when the translated "scale" reads "true".
                reneder.setScaled(readString(atributes.getNamedItem(strings[82]), strings[83]).equals(strings[84]));
            } else if (nodename.equals(strings[85]))
            {
                // Dropdown list item
                if (newElement instanceof ActionList)
                {
                    // "listitem" adds its "value" text, defaulting to "(empty)", to an ActionList
                    // parent.
                    String action = readString(atributes.getNamedItem(strings[86]), strings[87]);
                    ((ActionList)newElement).addItem(action);
                } else
                {
                    // For any other parent the fixed message string is handed off and nothing is
                    // added.
                    net.minecraft.client.A.Ó00000.Ò00000(strings[88]);
                }
            } else if (nodename.equals(strings[89]) || nodename.equals(strings[90]))
            {
                // Whitespace text and comment nodes carry no widget data and are skipped.
                continue;
            } else
            {
                // Any other child name prints the table's message prefix followed by the node
                // name, and the loop continues with the next node.
                System.out.println(strings[91] + nodename);
            }
        }
    }

    /**
     * Builds one widget from a node whose name (or a template/tab "type") selects the kind. x and
     * y are plain integers defaulting to 0. Width and height defaults and percentage bases differ
     * by kind: some use the parent's full size, others its inner size. An unrecognised kind leaves
     * newElement null, so nothing is attached.
     */
    private void createElement(Panel parent, String type, Node elementNode)
    {
        // Create some standart controls
        NamedNodeMap controlElementAtributes = elementNode.getAttributes();
        // In the DOM, non-element nodes such as whitespace text and comments have no attribute
        // map. readChildren's pass over all children therefore ends here for them, without
        // creating anything.
        if (controlElementAtributes == null) return;

        Button newElement = null;
        int x = readInt(controlElementAtributes.getNamedItem(strings[92]), 0);
        int y = readInt(controlElementAtributes.getNamedItem(strings[93]), 0);
        // "hlayout" builds a GuiDropdown measured against the parent's full width and height.
        // Horizontal alignment defaults to START and vertical to CENTER, and the setters run only
        // when a value differs from those defaults.
        if (type.equals(strings[94]))
        {
            int width = readSize(controlElementAtributes.getNamedItem(strings[95]), parent.getWidth(), parent.getWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[96]), parent.getHeight(), parent.getHeight());
            newElement = new GuiDropdown(x, y, width, height);

            Align horizontalAlign = readAlign(controlElementAtributes.getNamedItem(strings[97]), Align.START);
            if (horizontalAlign != Align.START) ((GuiDropdown)newElement).setHorizontalAlign(horizontalAlign);
            Align verticalAlign = readAlign(controlElementAtributes.getNamedItem(strings[98]), Align.CENTER);
            // The clip setting below is the negation of overflow equalling "true", and a missing
            // overflow defaults to "true". Children are therefore unclipped unless overflow is
            // given some other value, such as "false".
            if (verticalAlign != Align.CENTER) ((GuiDropdown)newElement).setVerticalAlign(verticalAlign);

            ((GuiDropdown) newElement).setSpacing(readInt(controlElementAtributes.getNamedItem(strings[99]), 0));
            ((Panel)newElement).setClipChildren(!readString(controlElementAtributes.getNamedItem(strings[100]), strings[101]).equals(strings[102]));
        } else if (type.equals(strings[103]))
        {
            int width = readSize(controlElementAtributes.getNamedItem(strings[104]), parent.getWidth(), parent.getWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[105]), parent.getHeight(), parent.getHeight());
            // "vlayout" builds a LinearLayout with spacing default 0. halign maps to the main-axis
            // alignment and valign to the cross-axis alignment, both defaulting to START, and
            // overflow follows the same clip rule as hlayout.
            newElement = new LinearLayout(x, y, width, height);
            ((LinearLayout)newElement).setSpacing(readInt(controlElementAtributes.getNamedItem(strings[106]), 0));

            Align horizontalAlign = readAlign(controlElementAtributes.getNamedItem(strings[107]), Align.START);
            if (horizontalAlign != Align.START) ((LinearLayout)newElement).setMainAlign(horizontalAlign);

            Align verticalAlign = readAlign(controlElementAtributes.getNamedItem(strings[108]), Align.START);
            if (verticalAlign != Align.START) ((LinearLayout)newElement).setCrossAlign(verticalAlign);

            ((Panel)newElement).setClipChildren(!readString(controlElementAtributes.getNamedItem(strings[109]), strings[110]).equals(strings[111]));
        } else if (type.equals(strings[112]))
        {
            // "scrollbox" is measured with the parent's getInnerWidth and getInnerHeight rather
            // than getWidth and getHeight. Its single "align" value is applied only when it is not
            // START.
            int width = readSize(controlElementAtributes.getNamedItem(strings[113]), parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[114]), parent.getInnerHeight(), parent.getInnerHeight());
            newElement = new ScrollBox(x, y, width, height);

            Align horizontalAlign = readAlign(controlElementAtributes.getNamedItem(strings[115]), Align.START);
            if (horizontalAlign != Align.START) ((ScrollBox)newElement).setAlign(horizontalAlign);
        } else if (type.equals(strings[116]))
        {
            int width = readSize(controlElementAtributes.getNamedItem(strings[117]), parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[118]), parent.getInnerHeight(), parent.getInnerHeight());
            // "gridscrollbox" builds a FlowLayout whose vspace and hspace gaps default to 0.
            // "step" keeps the layout's own value when absent.
            newElement = new FlowLayout(x, y, width, height);
            ((FlowLayout)newElement).verticalGap = readInt(controlElementAtributes.getNamedItem(strings[119]), 0);
            ((FlowLayout)newElement).horizontalGap = readInt(controlElementAtributes.getNamedItem(strings[120]), 0);

            ((FlowLayout)newElement).step = readInt(controlElementAtributes.getNamedItem(strings[121]), ((FlowLayout)newElement).step);
        } else if (type.equals(strings[122]))
        {
            // Label
            String title = readString(controlElementAtributes.getNamedItem(strings[123]), strings[124]);
            // "label" width defaults to the rendered width of the translated title, and a
            // percentage is taken of the parent's inner width. For example, a title measuring 40
            // gives width 40, while width="50%" inside an inner width of 200 gives 100. Height is
            // a plain integer defaulting to the font height.
            int width = readSize(controlElementAtributes.getNamedItem(strings[125]),
                                                    minecraft.fontRenderer.getStringWidth(title), parent.getInnerWidth());
            int height = readInt(controlElementAtributes.getNamedItem(strings[126]),
                                                        minecraft.fontRenderer.getFontHeight());
            // An id of -1 is the default used by every widget kind here when no "id" attribute is
            // given.
            int id = readInt(controlElementAtributes.getNamedItem(strings[127]), -1);

            newElement = new LabelButton(id, x, y, width, height, title);

            Align horizontalAlign = readAlign(controlElementAtributes.getNamedItem(strings[128]), Align.START);
            if (horizontalAlign != Align.START) ((LabelButton)newElement).setAlign(horizontalAlign);

            ((LabelButton) newElement).shadow = !readString(controlElementAtributes.getNamedItem(strings[129]), strings[130]).equals(strings[131]);

            // Shadow stays on unless the translated "shadow" reads "false". "autosize" equal to
            // "true" turns on wrapping, and "autoHide" is on only when it reads "true".
            if (readString(controlElementAtributes.getNamedItem(strings[132]), strings[133]).equals(strings[134]))
            {
                ((LabelButton) newElement).setWrapEnabled(true);
            }

            ((LabelButton) newElement).autoHide = readString(controlElementAtributes.getNamedItem(strings[135]), strings[136]).equals(strings[137]);
        } else if (type.equals(strings[138]))
        {
            // List
            int id = readInt(controlElementAtributes.getNamedItem(strings[139]), -1);
            // "slot" builds a GuiList whose "style" defaults to "slot".
            String listType = readString(controlElementAtributes.getNamedItem(strings[140]), strings[141]);
            newElement = new GuiList(id, x, y);

            // The style name is upper-cased and matched with Enum.valueOf, so "slot" selects SLOT.
            // A name with no matching constant throws IllegalArgumentException, which the loaders
            // do not catch.
            GuiList.Style listStyle = GuiList.Style.valueOf(listType.toUpperCase());
            ((GuiList)newElement).setStyle(listStyle);

            int dataId = readInt(controlElementAtributes.getNamedItem(strings[142]), -1);
            // A sprite icon is set only when "icon" gives an id other than -1.
            if (dataId != -1) ((GuiList)newElement).setIcon(new SpriteIcon(dataId));

            String itembg = readString(controlElementAtributes.getNamedItem(strings[143]), null);
            if (itembg != null)
            {
                // "item" is a comma list x,y,color, and missing trailing parts become 0. IntTriple
                // receives them as (x, color, y), so "3,5,7" becomes IntTriple(3, 7, 5). Parts go
                // through Integer.parseInt, so spaces around commas throw.
                String[] items = itembg.split(strings[144]);
                int x_ = items.length > 0 ? Integer.parseInt(items[0]) : 0;
                int y_ = items.length > 1 ? Integer.parseInt(items[1]) : 0;
                int color_ = items.length > 2 ? Integer.parseInt(items[2]) : 0;

                ((GuiList)newElement).setItemPosition(new IntTriple(x_, color_, y_));
            }

            // "itembg" uses the same x,y,color format and argument order but is passed to
            // setItemBackground.
            String iteminset = readString(controlElementAtributes.getNamedItem(strings[145]), null);
            if (iteminset != null)
            {
                String[] items = iteminset.split(strings[146]);
                int x_ = items.length > 0 ? Integer.parseInt(items[0]) : 0;
                int y_ = items.length > 1 ? Integer.parseInt(items[1]) : 0;
                int color_ = items.length > 2 ? Integer.parseInt(items[2]) : 0;
                ((GuiList) newElement).setItemBackground(new IntTriple(x_, color_, y_));
            }

            // "items" holds several triples separated by "#". For example, "1,2,3#4,5" yields
            // (1,3,2) and (4,0,5), handed over as an array in document order.
            String items = readString(controlElementAtributes.getNamedItem(strings[147]), null);
            if (items != null)
            {
                String[] itemsArray = items.split(strings[148]);
                List colors = new ArrayList<IntTriple>();
                for (String item : itemsArray)
                {
                    String[] itemValues = item.split(strings[149]);
                    int x_ = itemValues.length > 0 ? Integer.parseInt(itemValues[0]) : 0;
                    int y_ = itemValues.length > 1 ? Integer.parseInt(itemValues[1]) : 0;
                    int color_ = itemValues.length > 2 ? Integer.parseInt(itemValues[2]) : 0;
                    colors.add(new IntTriple(x_, color_, y_));
                }
                ((GuiList)newElement).setItemPositions((IntTriple[])colors.toArray(new IntTriple[colors.size()]));
            }

            // A missing "backgroundColor" gives 0 through readColor.
            newElement.setBackgroundColor(readColor(controlElementAtributes.getNamedItem(strings[150])));
        } else if (type.equals(strings[151]))
        {
            int id = readInt(controlElementAtributes.getNamedItem(strings[152]), -1);
            int width = readSize(controlElementAtributes.getNamedItem(strings[153]), parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[154]), parent.getInnerHeight(), parent.getInnerHeight());
            // "map" builds a GuiTimer with a fresh MapContext for this widget, inner-size
            // defaults, two zero arguments and empty text.
            newElement = new GuiTimer(id, new MapContext(minecraft), x, y, 0, 0, width, height, strings[155]);
        } else if (type.equals(strings[156]))
        {
            int id = readInt(controlElementAtributes.getNamedItem(strings[157]), -1);

            int width = readSize(controlElementAtributes.getNamedItem(strings[158]), parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[159]), parent.getInnerHeight(), parent.getInnerHeight());

            // "mapzones" is built the same way as "map", with its own MapContext and inner-size
            // defaults.
            newElement = new MapZones(id, new MapContext(minecraft), x, y, 0, 0, width, height);
        } else if (type.equals(strings[160]))
        {
            int id = readInt(controlElementAtributes.getNamedItem(strings[161]), -1);
            // "smiley" builds a TextField that defaults to 10 by 10, with percentages taken of the
            // parent's inner size.
            int width = readSize(controlElementAtributes.getNamedItem(strings[162]), 10, parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[163]), 10, parent.getInnerHeight());
            newElement = new net.brarezo.widget.TextField(id, x, y, width, height);
        } else if (type.equals(strings[164]))
        {
            // Button
            int id = readInt(controlElementAtributes.getNamedItem(strings[165]), -1);
            // "button" width defaults to the parent's full width, while height is a plain integer
            // defaulting to 20, so it takes no percentage.
            int width = readSize(controlElementAtributes.getNamedItem(strings[166]), parent.getWidth(), parent.getWidth());
            int height = readInt(controlElementAtributes.getNamedItem(strings[167]), 20);
            String title = readString(controlElementAtributes.getNamedItem(strings[168]), strings[169]);

            String style = readString(controlElementAtributes.getNamedItem(strings[170]), strings[171]);
            String styleState = readString(controlElementAtributes.getNamedItem(strings[172]), strings[173]);
            // Style "dialog" builds a Button2. Style "web" builds a Button2 with WEB style, and
            // there "type" equal to "small" also sets SMALL size. Any other style, including the
            // default "normal", gives a plain Button, and "type" is then ignored.
            if (style.equals(strings[174]))
            {
                newElement = new Button2(id, x, y, width, height, title);
            } else if (style.equals(strings[175]))
            {
                newElement = new Button2(id, x, y, width, height, title);
                ((Button2)newElement).setStyle(Button2.Style.WEB);

                if (styleState.equals(strings[176]))
                {
                    ((Button2)newElement).setSize(Button2.Size.SMALL);
                }
            } else
            {
                newElement = new Button(id, x, y, width, height, title);
            }

            // An icon is attached only for an id other than -1, with its sprite sheet named by
            // "src", defaulting to "btn_icons.png".
            int iconId = readInt(controlElementAtributes.getNamedItem(strings[177]), -1);
            if (iconId != -1)
            {
                newElement.setIcon(
                        new SpriteIcon(iconId, readString(controlElementAtributes.getNamedItem(strings[178]), strings[179])));
            }

            newElement.setBackgroundColor(readColor(controlElementAtributes.getNamedItem(strings[180])));
        } else if (type.equals(strings[181]))
        {
            // Selection list
            int id = readInt(controlElementAtributes.getNamedItem(strings[182]), -1);
            int width = readSize(controlElementAtributes.getNamedItem(strings[183]), parent.getWidth(), parent.getWidth());
            int height = readInt(controlElementAtributes.getNamedItem(strings[184]), 22);
            // "switcher" builds a Select from id, width (default: parent full width) and height
            // (default 22).
            newElement = new Select(id, width, height);
        } else if (type.equals(strings[185]))
        {
            // Counter
            int id = readInt(controlElementAtributes.getNamedItem(strings[186]), -1);
            // "counter" builds a SettingsRowWidget at full parent width and default height 14,
            // with the button text from "title" and the counter text from "counter".
            int width = readSize(controlElementAtributes.getNamedItem(strings[187]), parent.getWidth(), parent.getWidth());
            int height = readInt(controlElementAtributes.getNamedItem(strings[188]), 14);

            String btnText = readString(controlElementAtributes.getNamedItem(strings[189]), strings[190]);
            String counterText = readString(controlElementAtributes.getNamedItem(strings[191]), strings[192]);

            newElement = new SettingsRowWidget(id, x, y, width, height, btnText, counterText);
        } else if (type.equals(strings[193]))
        {
            // Image button
            int id = readInt(controlElementAtributes.getNamedItem(strings[194]), -1);
            // "imagebutton" takes width and height as plain integers defaulting to 10, and an icon
            // id defaulting to 0.
            int iw = readInt(controlElementAtributes.getNamedItem(strings[195]), 10);
            int ih = readInt(controlElementAtributes.getNamedItem(strings[196]), 10);

            int iconId = readInt(controlElementAtributes.getNamedItem(strings[197]), 0);

            ClickListener data;
            // "type" defaults to "small". Unless another type is given, the icon is a SmallIcon
            // from "texture", default "gui.png"; any other type gives a SpriteIcon whose texture
            // is null when absent.
            if (readString(controlElementAtributes.getNamedItem(strings[198]), strings[199]).equals(strings[200]))
            {
                String texture = readString(controlElementAtributes.getNamedItem(strings[201]), strings[202]);
                data = new SmallIcon(iconId, texture);
            } else
            {
                String texture = readString(controlElementAtributes.getNamedItem(strings[203]), null);
                data = new SpriteIcon(iconId, texture);
            }
            newElement = new TexturedButton(id, x, y, iw, ih, data);
        } else if (type.equals(strings[204]))
        {
            // SignEditor
            int id = readInt(controlElementAtributes.getNamedItem(strings[205]), -1);
            // "signeditor" builds a Cursor at x,y with the given id.
            newElement = new Cursor(id, x, y);
        } else if (type.equals(strings[206]))
        {
            // ButtonImage
            int id = readInt(controlElementAtributes.getNamedItem(strings[207]), -1);
            // "buttonImage" wraps a SpriteIcon whose id comes from "icon", default 0.
            newElement = new IconButton(id, x, y,
                    new SpriteIcon(readInt(controlElementAtributes.getNamedItem(strings[208]), 0)));

        } else if (type.equals(strings[209]))
        {
            // Range slider
            int id = readInt(controlElementAtributes.getNamedItem(strings[210]), -1);
            // "sliderrange" reads min, max and value, each defaulting to 0, and passes them to the
            // constructor in that order.
            int min = readInt(controlElementAtributes.getNamedItem(strings[211]), 0);
            int max = readInt(controlElementAtributes.getNamedItem(strings[212]), 0);
            int value = readInt(controlElementAtributes.getNamedItem(strings[213]), 0);

            newElement = new net.brironor.gui.widget.RangeSlider(id, x, y, min, max, value);
        } else if (type.equals(strings[214]))
        {
            // Slider
            int id = readInt(controlElementAtributes.getNamedItem(strings[215]), -1);
            // "slider" reads a float value, default 0, and passes null as the constructor's fourth
            // argument.
            float value = readFloat(controlElementAtributes.getNamedItem(strings[216]), 0);

            newElement = new Slider(id, x, y, null, value);
        } else if (type.equals(strings[217]))
        {
            // Graph slider
            int id = readInt(controlElementAtributes.getNamedItem(strings[218]), -1);

            // In "graphslider" both width and height default to, and take percentages of, the
            // parent's full width.
            int width = readSize(controlElementAtributes.getNamedItem(strings[219]), parent.getWidth(), parent.getWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[220]), parent.getWidth(), parent.getWidth());
            int value = readInt(controlElementAtributes.getNamedItem(strings[221]), 0);

            int min = readInt(controlElementAtributes.getNamedItem(strings[222]), 0);
            int max = readInt(controlElementAtributes.getNamedItem(strings[223]), 0);

            // PowerSource takes min and max before value. The setters below are reached through a
            // cast to SliderWidget.
            newElement = new net.brarezo.widget.PowerSource(id, x, y, width, height, min, max, value);
            ((net.brarezo.widget.SliderWidget)newElement).shadow = !readString(controlElementAtributes.getNamedItem(strings[224]), strings[225]).equals(strings[226]);
            ((net.brarezo.widget.SliderWidget)newElement).setVertical(readBoolean(controlElementAtributes.getNamedItem(strings[227]), false));
            // A "valueTexture" name becomes "/gui/" + name + ".png", or null when absent. valueX,
            // valueY, valueWidth and valueHeight default to 0, the label prefix and suffix come
            // from "pref" and "post", and "showLabel" defaults to true.
            String bgTexture = readString(controlElementAtributes.getNamedItem(strings[228]), null);
            ((net.brarezo.widget.SliderWidget)newElement).drawLabel(bgTexture != null ? strings[229] + bgTexture + strings[230] : null,
                    readInt(controlElementAtributes.getNamedItem(strings[231]), 0),
                    readInt(controlElementAtributes.getNamedItem(strings[232]), 0),
                    readInt(controlElementAtributes.getNamedItem(strings[233]), 0),
                    readInt(controlElementAtributes.getNamedItem(strings[234]), 0));
            ((net.brarezo.widget.SliderWidget)newElement).setLabelFormat(
                    readString(controlElementAtributes.getNamedItem(strings[235]), strings[236]),
                    readString(controlElementAtributes.getNamedItem(strings[237]), strings[238]),
                    readBoolean(controlElementAtributes.getNamedItem(strings[239]), true));
        } else if (type.equals(strings[240]))
        {
            // Text input
            int id = readInt(controlElementAtributes.getNamedItem(strings[241]), -1);
            // "text" builds a TextInputField at the parent's full width, with a plain height
            // defaulting to 10 and initial text from "title".
            int width = readSize(controlElementAtributes.getNamedItem(strings[242]), parent.getWidth(), parent.getWidth());
            int height = readInt(controlElementAtributes.getNamedItem(strings[243]), 10);

            String text = readString(controlElementAtributes.getNamedItem(strings[244]), strings[245]);

            newElement = new net.brarezo.widget.TextInputField(id, x, y, width, height, minecraft.fontRenderer, text);

            // Limiting is turned off only when the translated "limit" reads "false". Otherwise the
            // field keeps its own default.
            if (readString(controlElementAtributes.getNamedItem(strings[246]), strings[247]).equals(strings[248]))
            {
                ((TextInputField) newElement).setLimited(false);
            }
        } else if (type.equals(strings[249]))
        {
            // "resource" builds a GuiTechTree from id, x, y and width alone.
            int id = readInt(controlElementAtributes.getNamedItem(strings[250]), -1);
            int width = readSize(controlElementAtributes.getNamedItem(strings[251]), parent.getWidth(), parent.getWidth());
            newElement = new GuiTechTree(id, x, y, width, minecraft.fontRenderer);

            // "type" defaults to "gold" and is upper-cased before Enum.valueOf. An unmatched name
            // prints the stack trace, and the widget is still added with whatever type it already
            // had.
            try {
                String attr = readString(controlElementAtributes.getNamedItem(strings[252]), strings[253]).toUpperCase();
                ((GuiTechTree)newElement).setType(GuiTechTree.Type.valueOf(attr));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else if (type.equals(strings[254]))
        {
            // "image" builds a CallbackWidget with the fixed id -1. Width and height are plain
            // integers defaulting to the parent's full size, so percentages are not accepted.
            int width = readInt(controlElementAtributes.getNamedItem(strings[255]), parent.getWidth());
            int height = readInt(controlElementAtributes.getNamedItem(strings[256]), parent.getHeight());
            newElement = new net.brarezo.widget.CallbackWidget(-1, x, y, width, height);
        } else if (type.equals(strings[257]))
        {
            // In "area", the "width" value (a size relative to the parent's inner width) and the
            // "height" value (a plain integer defaulting to 10) are passed as the constructor's
            // groupX and groupY arguments.
            int groupX = readSize(controlElementAtributes.getNamedItem(strings[258]), parent.getInnerWidth(), parent.getInnerWidth());
            int groupY = readInt(controlElementAtributes.getNamedItem(strings[259]), 10);
            String text = readString(controlElementAtributes.getNamedItem(strings[260]), strings[261]);

            newElement = new GuiDropdownList(minecraft.fontRenderer, x, y, groupX, groupY, text);
            // A single "padding" value sets all four margins.
            if (controlElementAtributes.getNamedItem(strings[262]) != null)
            {
                int padding = readInt(controlElementAtributes.getNamedItem(strings[263]), 0);
                ((GuiDropdownList)newElement).setMargins(padding, padding, padding, padding);
            }

            // The line height is applied only when "lineHeight" is present.
            if (controlElementAtributes.getNamedItem(strings[264]) != null)
            {
                int lineHeight = readInt(controlElementAtributes.getNamedItem(strings[265]), 0);
                ((GuiDropdownList)newElement).setLineHeight(lineHeight);
            }

            // Non-empty "src" text is run through TextBuilder, and the built result becomes the
            // widget's lines.
            String items = readString(controlElementAtributes.getNamedItem(strings[266]), strings[267]);
            if (!items.isEmpty())
            {
                ((GuiDropdownList)newElement).setLines(new TextBuilder(items).build());
            }

            // Alignment is applied only when it differs from START.
            Align align = readAlign(controlElementAtributes.getNamedItem(strings[268]), Align.START);
            if (align != Align.START)
            {
                ((GuiDropdownList)newElement).setAlign(align);
            }
        } else if (type.equals(strings[269]))
        {
            int width = readSize(controlElementAtributes.getNamedItem(strings[270]), parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[271]), parent.getInnerHeight(), parent.getInnerHeight());

            // "box" builds a GuiWebView at the parent's inner size by default.
            newElement = new GuiWebView(x, y, width, height);
        } else if (type.equals(strings[272]))
        {
            int id = readInt(controlElementAtributes.getNamedItem(strings[273]), -1);
            int width = readSize(controlElementAtributes.getNamedItem(strings[274]), parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[275]), parent.getInnerHeight(), parent.getInnerHeight());
            // "circleselector" takes id and inner-size defaults.
            newElement = new CircleSelector(id, x, y, width, height);
        } else if (type.equals(strings[276]))
        {
            int id = readInt(controlElementAtributes.getNamedItem(strings[277]), -1);
            int width = readSize(controlElementAtributes.getNamedItem(strings[278]), parent.getInnerWidth(), parent.getInnerWidth());
            // "menuitem" builds a plain Button at inner width, with height defaulting to 20 and
            // percentages taken of the parent's inner height.
            int height = readSize(controlElementAtributes.getNamedItem(strings[279]), 20, parent.getInnerHeight());

            String title = readString(controlElementAtributes.getNamedItem(strings[280]), strings[281]);
            newElement = new Button(id, x, y, width, height, title);
        } else if (type.equals(strings[282]))
        {
            // Aligned layout
            int width = readSize(controlElementAtributes.getNamedItem(strings[283]), parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[284]), parent.getInnerHeight(), parent.getInnerHeight());
            // "single" builds an AlignedLayout. halign and valign both default to START and are
            // applied only when they differ from it.
            newElement = new AlignedLayout(x, y, width, height);

            Align alignH = readAlign(controlElementAtributes.getNamedItem(strings[285]), Align.START);
            if (alignH != Align.START)
            {
                ((AlignedLayout)newElement).setHorizontalAlign(alignH);
            }

            Align alignV = readAlign(controlElementAtributes.getNamedItem(strings[286]), Align.START);
            if (alignV != Align.START)
            {
                ((AlignedLayout)newElement).setVerticalAlign(alignV);
            }
        } else if (type.equals(strings[287]))
        {
            // Tab panel
            int width = readSize(controlElementAtributes.getNamedItem(strings[288]), parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[289]), parent.getInnerHeight(), parent.getInnerHeight());
            // "tabs" builds a Tabs panel at the parent's inner size by default.
            newElement = new Tabs(x, y, width, height);
        } else if (type.equals(strings[290]))
        {
            // Check box
            int id = readInt(controlElementAtributes.getNamedItem(strings[291]), -1);
            int width = readSize(controlElementAtributes.getNamedItem(strings[292]),
                    parent.getInnerWidth(), parent.getInnerWidth());
            // "check" builds a SettingsRowWidget with default height 14 and null counter text,
            // then enables its tooltip.
            int height = readSize(controlElementAtributes.getNamedItem(strings[293]), 14, parent.getInnerHeight());

            String title = readString(controlElementAtributes.getNamedItem(strings[294]), strings[295]);
            newElement = new SettingsRowWidget(id, x, y, width, height, title,  null);
            ((SettingsRowWidget)newElement).enableTooltip();
        } else if (type.equals(strings[296]))
        {
           // "player" builds a GuiSlider that defaults to 54 by 76, with percentages of the
           // parent's inner size, and turns animation on.
           int width = readSize(controlElementAtributes.getNamedItem(strings[297]),
                   54, parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[298]),
                    76, parent.getInnerHeight());
            newElement = new GuiSlider(x, y, width, height);
            ((GuiSlider)newElement).setAnimated(true);
        } else if (type.equals(strings[299]))
        {
            int width = readSize(controlElementAtributes.getNamedItem(strings[300]), parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[301]), parent.getInnerHeight(), parent.getInnerHeight());
            String item = readString(controlElementAtributes.getNamedItem(strings[302]), strings[303]);

            // "zoomimage" builds a ZoomImage from position and size only.
            newElement = new ZoomImage(x, y, width, height);
        } else if (type.equals(strings[304]) || type.equals(strings[305]))
        {
            // "progressbarsimple" and "progressbarauto" share this parsing path. They differ only
            // in the class constructed below.
            int id = readInt(controlElementAtributes.getNamedItem(strings[306]), -1);
            int width = readSize(controlElementAtributes.getNamedItem(strings[307]),
                    parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[308]),
                    parent.getInnerHeight(), parent.getInnerHeight());

            // The "vertical" attribute, default false, is what setVertical receives, despite the
            // local variable's name.
            boolean horizontal = readBoolean(controlElementAtributes.getNamedItem(strings[309]), false);
            // "progressbarsimple" builds a DualLabelWidget, and "progressbarauto" builds a
            // TimedProgressBar, which is assignable to the same type.
            DualLabelWidget elem = type.equals(strings[310]) ? new DualLabelWidget(id, x, y, width, height) :
                    new TimedProgressBar(id, x, y, width, height);
            elem.setVertical(horizontal);

            // The primary label uses "progressTexture" as "/gui/" + name + ".png", or null when
            // absent, plus progressX, progressY, progressWidth and progressHeight, each defaulting
            // to 0.
            String bgtexture = readString(controlElementAtributes.getNamedItem(strings[311]), null);
            elem.drawPrimaryLabel(bgtexture != null ? strings[312] + bgtexture + strings[313] : null,
                    readInt(controlElementAtributes.getNamedItem(strings[314]), 0),
                    readInt(controlElementAtributes.getNamedItem(strings[315]), 0),
                    readInt(controlElementAtributes.getNamedItem(strings[316]), 0),
                    readInt(controlElementAtributes.getNamedItem(strings[317]), 0));

            // The secondary label repeats that pattern with the progressBg attributes.
            bgtexture = readString(controlElementAtributes.getNamedItem(strings[318]), null);
            elem.drawSecondaryLabel(bgtexture != null ? strings[319] + bgtexture + strings[320] : null,
                    readInt(controlElementAtributes.getNamedItem(strings[321]), 0),
                    readInt(controlElementAtributes.getNamedItem(strings[322]), 0),
                    readInt(controlElementAtributes.getNamedItem(strings[323]), 0),
                    readInt(controlElementAtributes.getNamedItem(strings[324]), 0));

            // The initial progress is a float, 0 when "progress" is absent.
            elem.setProgress(readFloat(controlElementAtributes.getNamedItem(strings[325]), 0));

            newElement = elem;
        } else if (type.equals(strings[326]))
        {
            // "progressbaropacity" builds a ProgressBarWidget at inner-size defaults.
            int id = readInt(controlElementAtributes.getNamedItem(strings[327]), -1);
            int width = readSize(controlElementAtributes.getNamedItem(strings[328]),
                    parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[329]),
                    parent.getInnerHeight(), parent.getInnerHeight());

            net.brarezo.widget.ProgressBarWidget elem =
                    new net.brarezo.widget.ProgressBarWidget(id, x, y, width, height);
            elem.setProgress(readFloat(controlElementAtributes.getNamedItem(strings[330]), 0));
            // "max" defaults to 100 and is passed to setPercent. A missing "color" gives bar color
            // 0.
            elem.setPercent(readInt(controlElementAtributes.getNamedItem(strings[331]), 100));
            elem.setBarColor(readColor(controlElementAtributes.getNamedItem(strings[332])));

            newElement = elem;
        } else if (type.equals(strings[333]))
        {
            int id = readInt(controlElementAtributes.getNamedItem(strings[334]), -1);
            int width = readSize(controlElementAtributes.getNamedItem(strings[335]),
                    parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[336]),
                    parent.getInnerHeight(), parent.getInnerHeight());
            // "paintbox" takes id and inner-size defaults.
            newElement = new PaintBox(id, x, y, width, height);
        } else if (type.equals(strings[337]))
        {
            int id = readInt(controlElementAtributes.getNamedItem(strings[338]), -1);
            int width = readSize(controlElementAtributes.getNamedItem(strings[339]),
                    parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[340]),
                    parent.getInnerHeight(), parent.getInnerHeight());
            // "lines" takes id and inner-size defaults.
            newElement = new LinesWidget(id, x, y, width, height);
        } else if (type.equals(strings[341]))
        {
            // Scroll panel
            int width = readSize(controlElementAtributes.getNamedItem(strings[342]), parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[343]), parent.getInnerHeight(), parent.getInnerHeight());
            // "techtree" builds a ScrollPanel at the parent's inner size by default.
            newElement = new net.brarezo.widget.super_.ScrollPanel(x, y, width, height);
        } else if (type.equals(strings[344]))
        {
            // Construction view
            int width = readSize(controlElementAtributes.getNamedItem(strings[345]), parent.getInnerWidth(), parent.getInnerWidth());
            int height = readSize(controlElementAtributes.getNamedItem(strings[346]), parent.getInnerHeight(), parent.getInnerHeight());
            net.brironor.gui.widget.ConstructionView display = new net.brironor.gui.widget.ConstructionView(x, y, width, height);
            // Yaw and pitch come from "rotyaw" and "rotpitch", both defaulting to 45.
            display.setRotation(
                    readFloat(controlElementAtributes.getNamedItem(strings[347]), 45),
                    readFloat(controlElementAtributes.getNamedItem(strings[348]), 45));
            display.setAutoRotate(readBoolean(controlElementAtributes.getNamedItem(strings[349]), false));
            String item = readString(controlElementAtributes.getNamedItem(strings[350]), strings[351]);
            // A model is loaded only when "file" is non-empty. The view is added either way.
            if (!item.isEmpty())
            {
                try {
                    net.brironor.model.ConstructionModel model = new net.brironor.model.ConstructionModel(minecraft.oo0000);
                    model.load(item);
                    display.setModel(model);
                } catch (IOException ex)
                {
                    // Only IOException is caught here. The message with the file name is handed
                    // off, and the view goes on without a model.
                    net.minecraft.client.A.Ó00000.Ò00000(strings[352] + item + strings[353]);
                }
            }

            newElement = display;
        } else if (type.equals(strings[354]))
        {
            // Dropdown list
            int id = readInt(controlElementAtributes.getNamedItem(strings[355]), -1);
            int width = readSize(controlElementAtributes.getNamedItem(strings[356]),
                    parent.getInnerWidth(), parent.getInnerWidth());
            // "dropdownlist" height defaults to 11, and percentages also scale against 11, so
            // height="200%" gives 22.
            int height = readSize(controlElementAtributes.getNamedItem(strings[357]),
                    11, 11);

            ActionList cb = new ActionList(id, x, y, width, height);
            // "style" defaults to "field", so the style is FIELD unless another value is given, in
            // which case it is DEFAULT.
            if (readString(controlElementAtributes.getNamedItem(strings[358]), strings[359]).equals(strings[360]))
            {
                cb.setStyle(ActionList.Style.FIELD);
            } else
            {
               cb.setStyle(ActionList.Style.DEFAULT);
            }

            // "displayItemsCount" defaults to 10.
            cb.setDisplayItemsCount(readInt(controlElementAtributes.getNamedItem(strings[361]), 10));

            newElement = cb;
        } else if (type.equals(strings[362]))
        {
            // Text nodes are skipped
        } else
        {
            // An unknown kind prints the table's message prefix plus the kind. newElement stays
            // null, so the shared attributes and attachment below are skipped.
            System.out.println(strings[363] + type);
        }

        // Common attributes
        if (newElement != null)
        {
            // Shared attributes: "name" becomes the tag, default "", which is the name loadInto
            // and callers can search by.
            newElement.setTag(readString(controlElementAtributes.getNamedItem(strings[364]), strings[365]));
            if (controlElementAtributes.getNamedItem(strings[366]) != null)
            {
                // "hint" becomes the tooltip, translated like any other string attribute.
                newElement.setTooltip(readString(controlElementAtributes.getNamedItem(strings[367]), null));
            }

            if (controlElementAtributes.getNamedItem(strings[368]) != null)
            {
                // "data" is stored as user data after translation.
                newElement.setUserData(readString(controlElementAtributes.getNamedItem(strings[369]), null));
            }

            if (controlElementAtributes.getNamedItem(strings[370]) != null)
            {
                // "color" is applied to every state through setAllStateColors.
                newElement.setAllStateColors(readColor(controlElementAtributes.getNamedItem(strings[371])));
            }

            if (controlElementAtributes.getNamedItem(strings[372]) != null)
            {
                // "enabled" is written only when present, and then only its exact "true" enables
                // the widget.
                newElement.enabled = readBoolean(controlElementAtributes.getNamedItem(strings[373]), true);
            }

            // "sizeWidth" and "sizeHeight" go through readOrientation, so an absent value gives
            // FIXED.
            newElement.setWidthMode(readOrientation(readString(
                    controlElementAtributes.getNamedItem(strings[374]), strings[375])));
            newElement.setHeightMode(readOrientation(readString(
                    controlElementAtributes.getNamedItem(strings[376]), strings[377])));

            // The widget is hidden only when "visible" reads "false".
            if (readString(controlElementAtributes.getNamedItem(strings[378]), strings[379]).equals(strings[380]))
            {
                newElement.setVisible(false);
            }
            // The widget is attached before its own child nodes are processed. The tree is
            // therefore built top-down, and a widget is already in its parent when its nested
            // controls, templates and backgrounds are created.
            parent.addChild(newElement);
            readElementAttributes(newElement, elementNode);
        }
    }

    /**
     * "fill" gives FILL and "auto" gives AUTO. Anything else, including the empty default, gives
     * FIXED.
     */
    private Orientation readOrientation(String str)
    {
        if (str.equals(strings[381])) return Orientation.FILL;
        if (str.equals(strings[382])) return Orientation.AUTO;
        return Orientation.FIXED;
    }

    /**
     * Every child node, whether element, whitespace text or comment, is passed with its DOM node
     * name as the widget kind, in document order. Non-elements stop at createElement's
     * null-attribute check.
     */
    private void readChildren(Panel parent, Node elementNode)
    {
        // Create child controls
        NodeList elementChildren = elementNode.getChildNodes();
        for (int j = 0; j < elementChildren.getLength(); j++)
        {
            Node controlElement = elementChildren.item(j);
            createElement(parent, controlElement.getNodeName(), controlElement);
        }
    }

    /**
     * Returns the root panel built from the first "screen", "dialog" or "control" element, checked
     * in that order, or null when none exists or parsing fails.
     */
    public Panel loadScreen(String filename)
    {
        // A fresh non-validating factory is built for each call, so nothing parser-related is
        // shared between loads.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setValidating(false);
        try
        {
            // Do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            // When the resolved name equals the requested one, the bundled classpath resource
            // "/gui/" + filename + ".xml" is parsed. Otherwise the returned string is parsed as a
            // file path.
            String mods = ModFiles.INSTANCE.resolve(filename);
            Document doc = mods.equals(filename) ?
                        db.parse(GuiXmlLoader.class.getResourceAsStream(strings[383] + filename + strings[384])) :
                        db.parse(new File(mods));

            // A "screen" root becomes a LinearLayout sized offsetX by offsetY.
            // readElementAttributes then applies its margins, backgrounds and children.
            NodeList list = doc.getElementsByTagName(strings[385]);
            Node elementNode = list.item(0);
            if (elementNode != null)
            {
                NamedNodeMap atr = elementNode.getAttributes();

                LinearLayout newElement = new LinearLayout(0, 0, offsetX, offsetY);
                readElementAttributes(newElement, elementNode);
                return newElement;
            }

            // A "dialog" root reads its size from "width" and "height" as plain integers
            // defaulting to 0. There is no parent, so percentages do not apply.
            list = doc.getElementsByTagName(strings[386]);
            elementNode = list.item(0);
            if (elementNode != null)
            {
                NamedNodeMap atr = elementNode.getAttributes();

                int gX = readInt(atr.getNamedItem(strings[387]), 0);
                int gY = readInt(atr.getNamedItem(strings[388]), 0);

                LinearLayout newElement = new LinearLayout(0, 0, gX, gY);
                readElementAttributes(newElement, elementNode);
                return newElement;
            }

            // A "control" root becomes an AlignedLayout, and the method returns null when no such
            // element exists either.
            list = doc.getElementsByTagName(strings[389]);
            elementNode = list.item(0);
            if (elementNode == null) return null;

            NamedNodeMap atr = elementNode.getAttributes();

            int gX = readInt(atr.getNamedItem(strings[390]), 0);
            int gY = readInt(atr.getNamedItem(strings[391]), 0);

            Panel newElement = new AlignedLayout(0, 0, gX, gY);
            // Only the height mode is taken from a control root, through "sizeHeight".
            if (atr.getNamedItem(strings[392]) != null)
            {
                newElement.setHeightMode(readOrientation(atr.getNamedItem(strings[393]).getNodeValue()));
            }

            readElementAttributes(newElement, elementNode);

            return newElement;
        } catch (SAXException ex)
        {
            // SAX, I/O and parser-configuration errors are logged at SEVERE under Core's logger
            // name, and the method then returns null.
            Logger.getLogger(Core.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex)
        {
            Logger.getLogger(Core.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex)
        {
            Logger.getLogger(Core.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Fills panels that already exist under parent from a document's first "content" element,
     * instead of building a new root. It returns nothing, and parse failures are only logged.
     */
    public void loadInto(Panel parent, String filename)
    {
        // The parser setup and the classpath-or-file choice match loadScreen.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setValidating(false);
        try
        {
            // Do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            String mods = ModFiles.INSTANCE.resolve(filename);
            Document doc = mods.equals(filename) ?
                        db.parse(GuiXmlLoader.class.getResourceAsStream(strings[394] + filename + strings[395])) :
                        db.parse(new File(mods));

            // Content node
            NodeList list = doc.getElementsByTagName(strings[396]);
            // Only the first "content" element is used. Without one, the parent is left untouched.
            Node openNode = list.item(0);
            if (openNode != null)
            {
                NamedNodeMap atr = openNode.getAttributes();

                // Set title
                if (atr.getNamedItem(strings[397]) != null)
                {
                    // A "title" attribute requires the parent to hold a LabelButton found under
                    // the name "titleScreen". Its label is set to the translated title.
                    LabelButton title = (LabelButton) parent.findWidgetByName(strings[398]);
                    title.setLabel(Language.getInstance().translate(atr.getNamedItem(strings[399]).getNodeValue()));
                }

                if (atr.getNamedItem(strings[400]) != null)
                {
                    // A "help" attribute puts its raw, untranslated value into the user data of
                    // the widget named "helpButton" and makes that widget visible.
                    Button help = parent.findWidgetByName(strings[401]);
                    help.setUserData(atr.getNamedItem(strings[402]).getNodeValue());
                    help.setVisible(true);
                }

                // Read children
                NodeList elementChildren = openNode.getChildNodes();
                // Each child's node name is looked up as the name of an existing widget in parent.
                for (int j = 0; j < elementChildren.getLength(); j++)
                {
                    Node controlElement = elementChildren.item(j);
                    // A matched widget is cast to Panel, so it must be one, and the child's nested
                    // elements are created into it through readChildren. Names with no match are
                    // skipped.
                    Panel newElement = (Panel) parent.findWidgetByName(controlElement.getNodeName());
                    if (newElement != null)
                    {
                        readChildren(newElement, controlElement);
                    }
                }
            }
        } catch (SAXException ex)
        {
            Logger.getLogger(Core.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex)
        {
            Logger.getLogger(Core.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex)
        {
            Logger.getLogger(Core.class.getName()).log(Level.SEVERE, null, ex);
        }
    }


    /**
     * Positional lookup table: every call site reads a fixed index, from 0 in readBoolean to 402
     * in loadInto. Inserting, removing or reordering entries shifts every later index. Repeated
     * values such as "width" or "true" are separate slots, one for each call site.
     */
    private static String[] strings;

    /**
     * Runs at class initialisation, so the table is filled before any constructor or reader method
     * can use it.
     */
    static
    {
        initStrings();
    }

    /**
     * Entry order must match the indices used above. The two escaped entries are message prefixes
     * printed with unknown node names and kinds.
     */
    private static void initStrings()
    {
        strings = new String[] {
		"true",
		"left",
		"top",
		"center",
		"right",
		"bottom",
		"disable",
		"hover",
		"pressed",
		"normal",
		"checked",
		"-1",
		"0x",
		"%",
		"padding",
		"padding",
		"paddingLeft",
		"paddingTop",
		"paddingRight",
		"paddingBottom",
		"controls",
		"background",
		"state",
		"style",
		"",
		"backgroundcolor",
		"state",
		"color",
		"backgroundgradient",
		"state",
		"start",
		"end",
		"item",
		"type",
		"",
		"tab",
		"type",
		"",
		"icon",
		"title",
		"",
		"backgroundtexture",
		"state",
		"/gui/",
		"src",
		"gui",
		".png",
		"x",
		"y",
		"width",
		"height",
		"full",
		"repeat",
		"scale",
		"scale",
		"backgroundstretchtexture",
		"state",
		"x",
		"y",
		"src",
		"/gui/",
		"src",
		"gui",
		".png",
		"scale",
		"false",
		"true",
		"iwidth",
		"iheight",
		"ibody",
		"backgroundstretchhorztexture",
		"state",
		"x",
		"y",
		"iwidth",
		"iheight",
		"iedge",
		"src",
		"/gui/",
		"src",
		"gui",
		".png",
		"scale",
		"false",
		"true",
		"listitem",
		"value",
		"(empty)",
		"Using listitem tag with no dropdown list element!",
		"#text",
		"#comment",
		"\u041d\u0435\u0432\u0435\u0440\u043d\u043e\u0435 \u0438\u043c\u044f \u043d\u043e\u0434\u044b: ",
		"x",
		"y",
		"hlayout",
		"width",
		"height",
		"halign",
		"valign",
		"spacing",
		"overflow",
		"true",
		"true",
		"vlayout",
		"width",
		"height",
		"spacing",
		"halign",
		"valign",
		"overflow",
		"true",
		"true",
		"scrollbox",
		"width",
		"height",
		"align",
		"gridscrollbox",
		"width",
		"height",
		"vspace",
		"hspace",
		"step",
		"label",
		"title",
		"",
		"width",
		"height",
		"id",
		"align",
		"shadow",
		"true",
		"false",
		"autosize",
		"false",
		"true",
		"autoHide",
		"false",
		"true",
		"slot",
		"id",
		"style",
		"slot",
		"icon",
		"item",
		",",
		"itembg",
		",",
		"items",
		"#",
		",",
		"backgroundColor",
		"map",
		"id",
		"width",
		"height",
		"",
		"mapzones",
		"id",
		"width",
		"height",
		"smiley",
		"id",
		"width",
		"height",
		"button",
		"id",
		"width",
		"height",
		"title",
		"",
		"style",
		"normal",
		"type",
		"normal",
		"dialog",
		"web",
		"small",
		"icon",
		"src",
		"btn_icons.png",
		"backgroundColor",
		"switcher",
		"id",
		"width",
		"height",
		"counter",
		"id",
		"width",
		"height",
		"title",
		"",
		"counter",
		"",
		"imagebutton",
		"id",
		"width",
		"height",
		"icon",
		"type",
		"small",
		"small",
		"texture",
		"gui.png",
		"texture",
		"signeditor",
		"id",
		"buttonImage",
		"id",
		"icon",
		"sliderrange",
		"id",
		"min",
		"max",
		"value",
		"slider",
		"id",
		"value",
		"graphslider",
		"id",
		"width",
		"height",
		"value",
		"min",
		"max",
		"shadow",
		"true",
		"false",
		"vertical",
		"valueTexture",
		"/gui/",
		".png",
		"valueX",
		"valueY",
		"valueWidth",
		"valueHeight",
		"pref",
		"",
		"post",
		"",
		"showLabel",
		"text",
		"id",
		"width",
		"height",
		"title",
		"",
		"limit",
		"",
		"false",
		"resource",
		"id",
		"width",
		"type",
		"gold",
		"image",
		"width",
		"height",
		"area",
		"width",
		"height",
		"text",
		"",
		"padding",
		"padding",
		"lineHeight",
		"lineHeight",
		"src",
		"",
		"align",
		"box",
		"width",
		"height",
		"circleselector",
		"id",
		"width",
		"height",
		"menuitem",
		"id",
		"width",
		"height",
		"title",
		"",
		"single",
		"width",
		"height",
		"halign",
		"valign",
		"tabs",
		"width",
		"height",
		"check",
		"id",
		"width",
		"height",
		"title",
		"",
		"player",
		"width",
		"height",
		"zoomimage",
		"width",
		"height",
		"src",
		"",
		"progressbarsimple",
		"progressbarauto",
		"id",
		"width",
		"height",
		"vertical",
		"progressbarsimple",
		"progressTexture",
		"/gui/",
		".png",
		"progressX",
		"progressY",
		"progressWidth",
		"progressHeight",
		"progressBgTexture",
		"/gui/",
		".png",
		"progressBgX",
		"progressBgY",
		"progressBgWidth",
		"progressBgHeight",
		"progress",
		"progressbaropacity",
		"id",
		"width",
		"height",
		"progress",
		"max",
		"color",
		"paintbox",
		"id",
		"width",
		"height",
		"lines",
		"id",
		"width",
		"height",
		"techtree",
		"width",
		"height",
		"construction",
		"width",
		"height",
		"rotyaw",
		"rotpitch",
		"autorotate",
		"file",
		"",
		"Can't load construction from file '",
		"'",
		"dropdownlist",
		"id",
		"width",
		"height",
		"style",
		"field",
		"field",
		"displayItemsCount",
		"#text",
		"\u041d\u0435\u0432\u0435\u0440\u043d\u043e\u0435 \u0438\u043c\u044f \u043d\u043e\u0434\u044b: ",
		"name",
		"",
		"hint",
		"hint",
		"data",
		"data",
		"color",
		"color",
		"enabled",
		"enabled",
		"sizeWidth",
		"",
		"sizeHeight",
		"",
		"visible",
		"",
		"false",
		"fill",
		"auto",
		"/gui/",
		".xml",
		"screen",
		"dialog",
		"width",
		"height",
		"control",
		"width",
		"height",
		"sizeHeight",
		"sizeHeight",
		"/gui/",
		".xml",
		"content",
		"title",
		"titleScreen",
		"title",
		"help",
		"helpButton",
		"help"
	};
    }
}
