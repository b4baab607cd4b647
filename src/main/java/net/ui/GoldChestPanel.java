/*
 * Shows a chest-opening screen whose animation starts when the server answers. Button 10 sends a
 * CHEST_MODE packet. A CHEST_MODE reply (packet id 4) sets displayStack and sets openTicks to 0,
 * and tick then counts it up and plays a sound at 20. draw maps openTicks to a sprite-sheet frame
 * and stacks three textures, with the item between the first two and the third tinted by the
 * targeted block's id; onClose releases those textures.
 */
package net.ui;

import net.brironor.block.Block;
import net.brironor.block.ItemStack;
import net.brironor.ui.ScreenBase;
import net.raltenex.AbstractPlayer;
import net.raltenex.ChatSender;
import net.ixtero.packet.ModeSettingPacket;
import net.ixtero.packet.Packet;
import net.ixtero.packet.PacketType;
import net.garrobex.render.GlStateHelper;
import net.brarezo.widget.Button;
import net.brarezo.widget.CallbackWidget;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class GoldChestPanel extends ScreenBase implements CallbackWidget.RenderCallback {
    private final ChatSender sender;
    /**
     * -1 means no reply yet; tick only counts after onPacket has set it to 0.
     */
    private int openTicks = -1;
    /**
     * Null until a reply arrives; handleAction and draw both branch on it.
     */
    private ItemStack displayStack;
    private static String[] strings;

    public GoldChestPanel(AbstractPlayer player) {
        super(player.minecraft, strings[0]);
        this.sender = (ChatSender)player;
    }

    @Override
    public void onOpen() {
        super.onOpen();
        CallbackWidget picture = (CallbackWidget)this.getRootPanel().findWidgetByName(strings[1]);
        picture.setListener(this);
    }

    @Override
    public void draw(Button button, int x, int y, int width, int height) {
        // Opening animation: 30 frames of 152px laid out 6 per row, starting 20 ticks after the chest opens
        int frame = Math.min(29, Math.max(this.openTicks - 20, 0));
        // Frame 0 is held until tick 20, then advances one frame per tick up to 29. Example:
        // openTicks 40 gives frame 20, so fu is 2*152 = 304 and fv is 3*152 = 456.
        int fu = frame % 6 * 152;
        int fv = (int)Math.floor(frame / 6) * 152;
        GL11.glColor3f(1.0f, 1.0f, 1.0f);
        this.minecraft.øÕ0000.bindTexture(this.minecraft.øÕ0000.getTexture(strings[2]));
        // 0.0009765625 is 1/1024; the last column ends at 6*152 = 912 pixels.
        drawScaledTexturedRect(x, y, fu, fv, 152, 152, 0.0009765625f);
        // Mask -1 saves every attribute group, so the color and enable changes below are undone by
        // glPopAttrib.
        GL11.glPushAttrib(-1);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glPushMatrix();
        GL11.glRotatef(180.0f, 1.0f, 0.0f, 0.0f);
        GL11.glPopMatrix();
        if (this.displayStack != null) {
            GlStateHelper.enableLightingView();
            this.itemRenderer.zLevelOffset = 50.0f;
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            int stackX = x + 65;
            int stackY = y + 55;
            // Coordinates are halved to offset the 2x scale, so the item lands at x+65, y+55 on
            // screen at double size; the 0.5 scale below undoes it.
            GL11.glScalef(2.0f, 2.0f, 1.0f);
            this.itemRenderer.renderItemIntoGUI(this.minecraft.ôÔ0000, this.minecraft.øÕ0000, this.displayStack, stackX / 2, stackY / 2);
            this.itemRenderer.renderItemOverlay(this.minecraft.ôÔ0000, this.minecraft.øÕ0000, this.displayStack, stackX / 2, stackY / 2);
            GlStateHelper.disableLighting();
            GL11.glScalef(0.5f, 0.5f, 1.0f);
        }
        GL11.glPopAttrib();
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        this.minecraft.øÕ0000.bindTexture(this.minecraft.øÕ0000.getTexture(strings[3]));
        drawScaledTexturedRect(x, y, fu, fv, 152, 152, 0.0009765625f);
        this.minecraft.øÕ0000.bindTexture(this.minecraft.øÕ0000.getTexture(strings[4]));
        // Tint the top layer depending on which chest block is being opened
        if (this.sender.getTarget().blockId == Block.slot141.blockId) {
            GL11.glColor3f(1.0f, 1.0f, 0.0f);
        } else if (this.sender.getTarget().blockId == Block.slot142.blockId) {
            GL11.glColor3ub((byte)188, (byte)49, (byte)60);
        } else if (this.sender.getTarget().blockId == Block.slot143.blockId) {
            GL11.glColor3ub((byte)74, (byte)134, (byte)186);
        }
        // If the block matches none of the three, this layer keeps the white color that
        // glPopAttrib restored.
        drawScaledTexturedRect(x, y, fu, fv, 152, 152, 0.0009765625f);
    }

    @Override
    protected void handleAction(Button button) {
        super.handleAction(button);
        // Button 9 always closes; button 10 first requests the contents, then closes once they
        // have arrived.
        if (button.id == 9) {
            this.sender.closeScreen();
        } else if (button.id == 10) {
            // Value 0 is sent before any reply and 1 after it; the first press also relabels
            // button 10.
            this.sender.sendPacket(new ModeSettingPacket(PacketType.CHEST_MODE, this.displayStack == null ? 0 : 1));
            if (this.displayStack == null) {
                this.getRootPanel().setChildValue(10, strings[5]);
            } else {
                this.sender.closeScreen();
            }
        }
    }

    @Override
    public void onPacket(Packet packet) {
        if (packet.getId() == 4) {
            ModeSettingPacket msp = (ModeSettingPacket)packet;
            if (msp.mode == PacketType.CHEST_MODE) {
                int v = msp.value;
                // A value of zero or below falls back to item id 1, so the stack is never built
                // with id 0.
                this.displayStack = new ItemStack(v > 0 ? v : 1, 1, 0);
                this.openTicks = 0;
                this.sender.getTarget().setStatus(strings[6] + this.sender.username);
            }
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (this.openTicks >= 0) {
            ++this.openTicks;
            // Fires once per opening, at the count where draw starts advancing frames.
            if (this.openTicks == 20) {
                this.minecraft.ôÕ0000.playSound(strings[7], 0.5f, 1.0f);
            }
        }
    }

    @Override
    public void onClose() {
        super.onClose();
        // Indexes 8 to 10 repeat the paths bound in draw at indexes 2 to 4.
        this.minecraft.øÕ0000.releaseTexture(strings[8]);
        this.minecraft.øÕ0000.releaseTexture(strings[9]);
        this.minecraft.øÕ0000.releaseTexture(strings[10]);
    }

    static {
        GoldChestPanel.strings = new String[] { "goldchest", "chest", "/gui/chest1.png", "/gui/chest2.png", "/gui/chest3.png", "Забрать", "Вскрыт ", "block.goldchest", "/gui/chest1.png", "/gui/chest2.png", "/gui/chest3.png" };
    }
}
