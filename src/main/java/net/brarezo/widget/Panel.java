/*
 * Keeps an ordered list of child widgets and passes drawing, hover, update, hit-testing and clicks
 * on to them; in most cases the first match in list order wins. While rendering, it can clip
 * children to the panel rectangle with the stencil buffer, using a static depth counter that all
 * nested panels share. Adding, removing or clearing children and changing margins or size modes
 * all run updateAutoSize, which calls the updateLayout hook and then, in AUTO mode, sizes the
 * panel to the children's extent plus margins. It also offers tree lookups by tag, id and hash,
 * stepping from one text field to the next, on-demand copies of templates, and per-child state
 * saved under indexed keys.
 */
package net.brarezo.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class Panel extends Button {

    /**
     * Order matters here: hit tests return the first match in this order, children are drawn in
     * this order, and saved state is matched to children by their position in it.
     */
    protected List<Button> children = new ArrayList<Button>();
    /**
     * Stays null until addTemplate first runs; a copy made by copy shares this same list object.
     */
    protected List<Panel> templates = null;
    protected int marginLeft = 0;
    protected int marginTop = 0;
    protected int marginRight = 0;
    protected int marginBottom = 0;
    private boolean opaque = false;
    private boolean clipChildren = true;

    /**
     * Shared by every Panel. It counts the clipping panels currently inside render, which is also
     * the stencil value the innermost one draws with. Each clipping render raises it by one before
     * drawing and lowers it afterwards, so it is back at zero once the outermost panel finishes.
     */
    private static int stencilDepth = 0;

    private static String[] stateKeys;

    public Panel(int x, int y, int width, int height) {
        // Panels always carry id -1, so findWidgetById(-1) on any panel returns that panel itself;
        // the label is the first entry of stateKeys, which the static block fills.
        super(-1, x, y, width, height, stateKeys[0]);
    }

    public void setMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        this.marginLeft = leftMargin;
        this.marginTop = topMargin;
        this.marginRight = rightMargin;
        this.marginBottom = bottomMargin;
        // Only the updateLayout hook runs here, so children can be repositioned against the new
        // margins, but an AUTO panel is not resized as it would be by updateAutoSize.
        this.updateLayout();
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    @Override
    public void setWidth(int width) {
        // Comparing first means relayout only happens when the size really changes, so an
        // updateAutoSize that computes the same size does no extra layout.
        if (width != this.width) {
            super.setWidth(width);
            this.updateLayout();
        }
    }

    @Override
    public void setHeight(int height) {
        if (height != this.height) {
            super.setHeight(height);
            this.updateLayout();
        }
    }

    /**
     * @param clipChildren Whether children are clipped to the panel bounds with the stencil buffer
     */
    public void setClipChildren(boolean clipChildren) {
        this.clipChildren = clipChildren;
    }

    public int getContentWidth() {

        // Starting at the inner left edge means an empty panel, or one whose children all lie to
        // its left, reports zero rather than a negative width.
        int right = posX + marginLeft;

        for (Button c : children) {
            // FILL children are skipped because their size comes from the panel; counting them
            // would feed the panel's own width back into its AUTO size.
            if (c.visible && c.getWidthMode() != Orientation.FILL) {
                if (c.posX + c.getWidth() > right) {
                    right = c.posX + c.getWidth();
                }
            }
        }

        // Example: posX 10, marginLeft 4 and one child at posX 20 with width 30 give right = 50,
        // so the result is 50 - 4 - 10 = 36.
        return right - marginLeft - posX;
    }

    public int getContentHeight() {

        // Same measure as getContentWidth, taken along y: from the inner top edge to the lowest
        // bottom edge of a visible non-FILL child.
        int bottom = posY + marginTop;

        for (Button c : children) {
            if (c.visible && c.getHeightMode() != Orientation.FILL) {
                if (c.posY + c.getHeight() > bottom) {
                    bottom = c.posY + c.getHeight();
                }
            }
        }

        return bottom - marginTop - posY;

    }

    public int getInnerWidth() {
        int aw = width - marginLeft - marginRight;
        // Clamped so oversized margins never give a negative size: width 10 with margins 6 and 6
        // gives 0, not -2.
        return aw < 0 ? 0 : aw;
    }

    public int getInnerHeight() {
        int ah = height - marginTop - marginBottom;
        return ah < 0 ? 0 : ah;
    }

    /**
     * Passes control to sub elements
     */
    @Override
    public void render(Minecraft minecraft, int x, int y) {
        if (!visible) {
            return;
        }

        //Don't use stencil test for non drawing panels
        if (clipChildren) {
            // The outermost clipping panel clears the stencil buffer to zero and turns the test
            // on; nested panels build on what the outer ones wrote.
            if (stencilDepth == 0) {
                GL11.glClearStencil(0);
                GL11.glClear(GL11.GL_STENCIL_BUFFER_BIT);
                GL11.glEnable(GL11.GL_STENCIL_TEST);
            }

            // With colour writes off, the rectangle touches only the stencil buffer. Pixels still
            // holding the parent's depth value are incremented, so the marked area is the
            // intersection of this rectangle with every enclosing clip.
            GL11.glColorMask(false, false, false, false);
            GL11.glStencilFunc(GL11.GL_EQUAL, stencilDepth, 0xFF);
            GL11.glStencilOp(GL11.GL_KEEP, GL11.GL_KEEP, GL11.GL_INCR);

            drawRect(posX, posY, posX + width, posY + height, 0xFFFFFFFF);

            stencilDepth++;

            GL11.glColorMask(true, true, true, true);
            // The background and children now draw only where the stencil equals the raised depth,
            // which is that intersection, and they leave stencil values unchanged.
            GL11.glStencilFunc(GL11.GL_EQUAL, stencilDepth, 0xFF);
            GL11.glStencilOp(GL11.GL_KEEP, GL11.GL_KEEP, GL11.GL_KEEP);
        }


        // The background is drawn after the stencil setup, so it is clipped along with the
        // children.
        drawStateRenderer(getState(x, y));
        drawChildren(minecraft, x, y);


        if (clipChildren) {
            // This undoes the increment over the same rectangle, returning those pixels to the
            // parent's value. Without it, enclosing and sibling panels would test against stale
            // stencil values.
            GL11.glColorMask(false, false, false, false);
            GL11.glStencilFunc(GL11.GL_EQUAL, stencilDepth, 0xFF);
            GL11.glStencilOp(GL11.GL_KEEP, GL11.GL_KEEP, GL11.GL_DECR);

            drawRect(posX, posY, posX + width, posY + height, 0xFFFFFFFF);

            GL11.glColorMask(true, true, true, true);

            stencilDepth--;
            GL11.glStencilFunc(GL11.GL_EQUAL, stencilDepth, 0xFF);
            GL11.glStencilOp(GL11.GL_KEEP, GL11.GL_KEEP, GL11.GL_KEEP);

            // Only the outermost panel turns the test off, so clipping stays active for a parent's
            // remaining children after a nested panel returns.
            if (stencilDepth == 0) {
                GL11.glDisable(GL11.GL_STENCIL_TEST);
            }
        }
    }

    @Override
    public void drawHoverOverlay(Minecraft minecraft, int x, int y) {
        // Children's overlays are drawn only while the pointer is over this panel; the panel draws
        // no overlay of its own.
        if (this.contains(x, y)) {
            for (Button b : children) {
                if (b.visible) {
                    b.drawHoverOverlay(minecraft, x, y);
                }

            }
        }

    }

    @Override
    public void onMouseOver(Minecraft minecraft, int x, int y) {
        // Unlike drawHoverOverlay, every visible child is notified wherever the pointer is.
        for (Button b : children) {
            if (b.visible) {
                b.onMouseOver(minecraft, x, y);
            }
        }
    }

    @Override
    public void setPosition(int x, int y) {

        // The offset must be taken before super.setPosition changes posX and posY. Example: moving
        // from (10, 10) to (15, 20) shifts a child at (30, 40) to (35, 50); a child panel then
        // moves its own children through this same override.
        int diffx = x - posX;
        int diffy = y - posY;

        super.setPosition(x, y);

        for (Button b : children) {
            b.setPosition(b.posX + diffx, b.posY + diffy);
        }
    }

    @Override
    public Button pickOnPress(Minecraft minecraft, int x, int y) {

        // A disabled panel blocks picking for its whole subtree, enabled children included.
        if (!enabled) {

            return null;

        } else if (this.contains(x, y)) {

            // An opaque panel claims the press itself and never asks its children; otherwise the
            // panel only ever returns a child, never itself.
            if (opaque) {
                return this;
            } else {
                // The first visible child in list order that reports a hit wins, so earlier
                // children take the press where children overlap.
                for (Button b : children) {
                    if (b.visible) {
                        Button c = b.pickOnPress(minecraft, x, y);
                        if (c != null) {
                            return c;
                        }
                    }

                }
            }

        }

        return null;
    }

    @Override
    public boolean mouseClicked(Minecraft minecraft, int x, int y, int button) {

        // Neither this panel's enabled flag nor its bounds is checked here. Only visible children
        // containing the point are asked, and the first that handles the click ends the search.
        for (int i = 0; i < children.size(); i++) {
            Button b = children.get(i);
            if (b.visible) {
                if (b.contains(x, y)) {
                    if (b.mouseClicked(minecraft, x, y, button)) {
                        return true;
                    }
                }
            }

        }

        return false;

    }

    @Override
    public Button pickOnDrag(Minecraft minecraft, int x, int y) {
        // Same search as pickOnPress except that opaque is ignored, so drags always reach the
        // children.
        if (!enabled) {

            return null;

        } else if (this.contains(x, y)) {

            for (Button b : children) {
                if (b.visible) {
                    Button c = b.pickOnDrag(minecraft, x, y);
                    if (c != null) {
                        return c;
                    }
                }

            }
        }

        return null;
    }

    @Override
    public Button pickOnRelease(Minecraft minecraft, int x, int y) {
        // Also ignores opaque; the release goes to the first visible child that reports a hit.
        if (!enabled) {

            return null;

        } else if (this.contains(x, y)) {

            for (Button b : children) {
                if (b.visible) {
                    Button c = b.pickOnRelease(minecraft, x, y);
                    if (c != null) {
                        return c;
                    }
                }

            }
        }

        return null;
    }

    @Override
    public void mouseReleased(Minecraft minecraft, int x, int y) {

        // Every child is told, whether visible or not and wherever the pointer is.
        for (Button b : children) {
            b.mouseReleased(minecraft, x, y);
        }
    }

    public void clearChildren() {
        children.clear();
        updateAutoSize();
    }

    /** True from beginLoading until finishLoading: the server is still sending the rows. */
    protected boolean loading = false;

    /** Empties the panel while the server sends its rows. */
    public void beginLoading() {
        // Children are removed and the panel resized before the flag is set.
        clearChildren();
        loading = true;
    }

    /** The rows have arrived: the panel resizes around them. */
    public void finishLoading() {
        loading = false;
        // Runs updateAutoSize once more after the rows are in, on top of the run each addChild
        // already made.
        updateAutoSize();
    }

    public boolean isLoading() {
        return loading;
    }

    /** Drops the selection of the panel and of every widget in it. */
    @Override
    public void clearSelection() {
        super.clearSelection();
        for (Button b : children) {
            b.clearSelection();
        }
    }

    /** Goes back to the top of the content; panels that scroll override this. */
    public void resetScroll() {
        // In this class it only reruns updateLayout; an AUTO panel is not resized.
        updateLayout();
    }

    public void forEachContained(ChildVisitor visitor) {
        for (Button b : children) {
            // Only vertical containment is tested: the child's top must be at or below posY and
            // its bottom at or above the panel's bottom. With posY 0 and height 100, a child at y
            // 90 with height 20 ends at 110 and is skipped; horizontal position is ignored.
            if (b.posY >= posY && b.posY + b.height <= posY + height) {
                visitor.visit(b);
            }
        }

    }

    /**
     * Depth-first pre-order: at every level the visitor sees a child panel before anything inside
     * it.
     */
    public void forEachDescendant(ChildVisitor visitor) {
        for (Button b : children) {
            visitor.visit(b);

            if (b instanceof Panel) {
                Panel c = (Panel) b;
                c.forEachDescendant(visitor);
            }
        }
    }

    public void focusChild(Button button) {
        for (Button b : children) {
            // Enables only the given child and disables its siblings; passing null, or a widget
            // that is not a child, enables every child.
            b.enabled = b != button;
        }
    }

    public int getChildCount() {
        return children.size();
    }

    protected void drawChildren(Minecraft minecraft, int x, int y) {
        for (Button b : children) {
            // Children with no vertical overlap with the panel are not rendered at all; horizontal
            // overlap is not checked.
            if (b.visible && b.posY + b.height > posY && b.posY < posY + height) {
                b.render(minecraft, x, y);
            }
        }

        // pulsing is inherited from Button; the spinner is drawn after all the children.
        if (pulsing) {
            drawSpinner(minecraft);
        }
    }

    /**
     * Passes the update on to every child
     */
    @Override
    public void update() {
        super.update();
        for (Button b : children) {
            b.update();
        }
    }

    public Button findWidgetByName(String name) {

        // Depth-first, first match wins: this panel, then each child's own tag, then that child's
        // subtree before the next sibling. A null name never matches, because tags are compared
        // with equals.
        if (tag != null && tag.equals(name)) {
            return this;
        }

        for (Button b : children) {
            if (b.tag != null && b.tag.equals(name)) {
                return b;
            }

            if (b instanceof Panel) {
                Button result = ((Panel) b).findWidgetByName(name);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /** Same as findWidgetByName. */
    public Button findByName(String name) {
        return findWidgetByName(name);
    }

    /** Same as findWidgetById. */
    public Button findById(int id) {
        return findWidgetById(id);
    }

    public List<Button> getChildren() {
        return children;
    }

    public List<Button> findAllByName(String name) {
        List<Button> matches = new ArrayList<Button>();

        if (tag != null && tag.equals(name)) {
            matches.add(this);
        }

        for (Button b : children) {
            // Panel children are left out here because the recursive call below tests the child
            // panel's own tag first; leaving them out keeps a matching panel from being added
            // twice.
            if (!(b instanceof Panel) && b.tag != null && b.tag.equals(name)) {
                matches.add(b);
            }

            if (b instanceof Panel) {
                List<Button> result = ((Panel) b).findAllByName(name);
                if (result != null) {
                    for (Button x : result) {
                        matches.add(x);
                    }
                }
            }
        }

        return matches;
    }

    public List<Button> findAllById(int id) {
        List<Button> matches = new ArrayList<Button>();

        if (this.id == id) {
            matches.add(this);
        }

        for (Button b : children) {
            // Same guard as in findAllByName. Since every panel's id is -1, findAllById(-1)
            // returns this panel and all nested panels.
            if (!(b instanceof Panel) && b.id == id) {
                matches.add(b);
            }

            if (b instanceof Panel) {
                List<Button> result = ((Panel) b).findAllById(id);
                if (result != null) {
                    for (Button x : result) {
                        matches.add(x);
                    }
                }
            }
        }

        return matches;
    }

    /** Shows text on the widget with the given id inside this panel, if there is one. */
    public void showMessage(int id, String text) {
        // Searches the whole subtree depth-first and labels only the first widget found with that
        // id.
        Button widget = this.findWidgetById(id);
        if (widget != null) {
            widget.setLabel(text);
        }
    }

    public Button findWidgetById(int id) {

        if (this.id == id) {
            return this;
        }

        for (Button b : children) {
            // Each child's id is tested before the search descends into it, so the first match in
            // depth-first order is returned.
            if (b.id == id) {
                return b;
            }

            if (b instanceof Panel) {
                Button result = ((Panel) b).findWidgetById(id);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /** Lays the children out again and resizes around them. */
    @Override
    public void refresh() {
        updateAutoSize();
    }

    public void updateAutoSize() {
        // Layout runs first so children are in their final places before their extent is measured.
        // Setting the size goes through the overridden setHeight or setWidth, which reruns
        // updateLayout only if the size changed. Example: content height 40 with margins 5 and 5
        // makes an AUTO panel 50 tall.
        this.updateLayout();

        if (this.getHeightMode() == Orientation.AUTO) {
            this.setHeight(this.getContentHeight() + marginTop + marginBottom);
        }

        if (this.getWidthMode() == Orientation.AUTO) {
            this.setWidth(this.getContentWidth() + marginLeft + marginRight);
        }
    }

    /**
     * Hook for subclasses to lay out their children
     */
    protected void updateLayout() { }

    @Override
    public void setHeightMode(Orientation mode) {
        // A switch to or from AUTO takes effect at once rather than at the next change to the
        // children.
        super.setHeightMode(mode);
        this.updateAutoSize();
    }

    @Override
    public void setWidthMode(Orientation mode) {
        super.setWidthMode(mode);
        this.updateAutoSize();
    }

    /**
     * Opaque panels do not allow child elements to be clicked, but are
     * themselves clickable
     * @param opaque Whether the panel can receive input on its own
     */
    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    @Override
    protected Button createCopy() {
        return new Panel(posX, posY, width, height);
    }


    @Override
    public Button copy() {

        // Margins and flags are set before children are added, so the updateAutoSize that each
        // addChild runs measures with the right margins.
        Panel b = (Panel) super.copy();
        b.marginBottom = marginBottom;
        b.marginTop = marginTop;
        b.marginRight = marginRight;
        b.marginLeft = marginLeft;
        b.opaque = opaque;
        b.clipChildren = clipChildren;

        // Each child is copied through its own copy and attached with addChild, so every copy gets
        // the new panel as its parent.
        for (Button c : children) {
            b.addChild(c.copy());
        }

        // The template list is shared, not copied, so a template added through either panel shows
        // up in both.
        b.templates = templates;

        return b;
    }

    public Panel addTemplate() {

        if (templates == null) {
            templates = new ArrayList<Panel>();
        }

        // The caller fills this empty container. createFromTemplate matches a template by the tag
        // of its first child and copies only that child.
        Panel container = new Panel(0, 0, 0, 0);
        templates.add(container);
        return container;
    }

    public Button createFromTemplate(String tag, boolean attach) {

        // Needs addTemplate to have run, and each template must hold at least one child whose tag
        // is non-null. Templates are searched in the order they were added and the first match is
        // used; a fresh copy is returned, never the template itself, and null comes back when no
        // tag matches.
        for (Panel b : templates) {
            if (b.children.get(0).tag.equals(tag)) {
                Button copy = b.children.get(0).copy();

                if (attach) {
                    this.addChild(copy);
                }

                return copy;
            }
        }

        return null;
    }

    public Button addFromTemplate(String tag) {
        return createFromTemplate(tag, true);
    }

    @Override
    protected void readExtra() {
        super.readExtra();

        int i = 0;
        for (Button c : children) {
            // State is matched by position: the child at index 2 reads the map saved under the
            // prefix followed by 2. Reordering or inserting children between saving and restoring
            // hands maps to the wrong widgets; a missing map leaves that child as it is.
            Map m = (Map) getValue(stateKeys[1] + i);
            if (m != null) {
                c.restoreState(m);
            }

            i++;
        }
    }

    @Override
    protected void writeExtra() {
        super.writeExtra();

        int i = 0;
        for (Button c : children) {
            // Stores one nested map per child index, so this prefix must match the one readExtra
            // reads.
            Map m = c.captureState();
            putValue(stateKeys[2] + i, m);
            i++;
        }
    }


    /**
     * Searches through descendants for a text field with the given id
     * @param id Id of the field to find
     * @return The field stored with the specified correct id or null 
     */
    public Button findLeafById(int id) {
        for (int i = 0; i < children.size(); i++) {
            Button b = children.get(i);
            // Only TextInputField widgets can match. Child panels are searched depth-first, and
            // any other widget type is passed over even if its id fits.
            if (b instanceof TextInputField) {
                if (b.id == id) {
                    return b;
                }
            } else if (b instanceof Panel) {
                Button c = ((Panel) b).findLeafById(id);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Searches through descendants for a text field with the given name
     * @param name Name of the field to find
     * @return The field stored with the specified correct name or null 
     */
    public Button findLeafByName(String name) {

        for (int i = 0; i < children.size(); i++) {
            Button b = children.get(i);
            if (b instanceof TextInputField) {
                // The tag is checked for null before comparing; the first text field in
                // depth-first order with an equal tag wins.
                if (b.getTag() != null && b.getTag().equals(name)) {
                    return b;
                }
            } else if (b instanceof Panel) {
                Button c = ((Panel) b).findLeafByName(name);
                if (c != null) {
                    return c;
                }
            }
        }

        return null;
    }

    /**
     * Searches through descendants for a text field with the given hash
     * @param hash Hash of the field to find
     * @return The field stored with the specified correct hash or null 
     */
    public Button findLeafByHash(int hash) {

        for (int i = 0; i < children.size(); i++) {
            Button b = children.get(i);
            if (b instanceof TextInputField) {
                // A field matches when its hashCode equals the given value; no other test is made.
                if (b.hashCode() == hash) {
                    return b;
                }
            } else if (b instanceof Panel) {
                Button c = ((Panel) b).findLeafByHash(hash);
                if (c != null) {
                    return c;
                }
            }
        }

        return null;
    }

    /**
     * Searches through descendants in the order of the children for a text
     * field following the one with the same hash as the given one
     * @param current The field to start after, or null for the first field
     * @return The field after the one specified in descendants
     */
    public Button findLeafAfter(Button current) {
        // Holds the current field's hash once that field has been passed; -1 means it has not been
        // passed yet. The next text field reached after that is returned.
        int foundMatch = -1;

        for (int i = 0; i < children.size(); i++) {
            Button b = children.get(i);
            if (b instanceof TextInputField) {
                // With a null current, the first text field in depth-first order is returned
                // straight away.
                if (current == null || foundMatch != -1) {
                    return b; //now holds the actual match
                }

                if (current.hashCode() == b.hashCode()) {
                    foundMatch = b.hashCode(); //the next will be the required value if there is one
                }
            } else if (b instanceof Panel) {
                // Once the current field is behind us, the child panel is asked for its first
                // field by passing null. Example with children [A, P(B, C), D]: for current B, P
                // finds B and returns C. For current C, P returns null, but P contains C, so the
                // flag is set and D is returned. For current D the result is null, since there is
                // no wrap-around.
                Button c = ((Panel) b).findLeafAfter(foundMatch != -1 ? null : current);

                if (c != null) {
                    return c;
                }

                // This check lets the search go on past a child panel whose last field was the
                // current one.
                if (current != null && ((Panel) b).findLeafByHash(current.hashCode()) != null) {
                    foundMatch = current.hashCode();
                }
            }
        }

        return null;
    }

    /**
     * Sets the label of a child with the given key
     * Integer values are used for ID values
     * String values are used as component names
     */
    public void setChildValue(Object key, Object value) {

        // A String key is looked up by tag; any other key is cast to int, which unboxes an Integer
        // and needs the key to be one. The first widget found is labelled with value.toString(),
        // so value must be non-null whenever a widget matches.
        Button widget = key instanceof String
                ? findWidgetByName((String) key)
                : findWidgetById((int) key);

        if (widget != null) {
            widget.setLabel(value.toString());
        }
    }

    public void addChild(Button child) {
        children.add(child);
        child.setParent(this);
        // Each add reruns updateAutoSize, so adding many children lays the panel out once per
        // child.
        this.updateAutoSize();
    }

    public boolean removeChild(Button child) {
        // Nothing is resized when the child was not in the list, and false reports that.
        if (!children.remove(child)) {
            return false;
        }
        this.updateAutoSize();
        return true;
    }

    private static void initStrings4() {
        stateKeys = new String[]{"", "item", "item"};
    }

    static {
        // stateKeys must be filled before any Panel is built, because the constructor reads its
        // first entry; the static block runs at class initialisation, before any constructor.
        initStrings4();
    }

    /**
     * Callback for forEachContained and forEachDescendant, called once for each visited widget.
     */
    public static interface ChildVisitor {
        public void visit(Button b);
    }
}
