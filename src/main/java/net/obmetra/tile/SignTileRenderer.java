/*
 * Renders a sign tile. It places and turns the sign model for a standing or a wall sign from the
 * block metadata, draws the model, then draws the text lines centred on the board. Both steps sit
 * inside one outer matrix push and pop. The model has its own inner push, so the text transform
 * starts from the board's placement.
 */
package net.obmetra.tile;

import net.brironor.block.Block;
import net.zaldetec.Tile;
import net.garrobex.font.FontRenderer2;
import net.minecraft.B.xab;
import net.lannonia.common.SignModel;

import org.lwjgl.opengl.GL11;

public class SignTileRenderer
extends TileEntitySpecialRenderer {
    private SignModel model = new SignModel();
    private static String[] strings;

    public void renderSignItem(Sign signTileEntity, double d, double d2, double d3, float f) {
        FontRenderer2 fontRenderer2;
        Tile block = signTileEntity.getBlockType();
        GL11.glPushMatrix();
        float f2 = 0.6666667f;
        if (block == Tile.standingSign) {
            GL11.glTranslatef((float)d + 0.5f, (float)d2 + 0.75f * f2, (float)d3 + 0.5f);
            // Standing signs turn in 16 steps of 22.5 degrees; metadata 4 gives 90 degrees.
            float f3 = (float)(signTileEntity.getBlockMetadata() * 360) / 16.0f;
            GL11.glRotatef(-f3, 0.0f, 1.0f, 0.0f);
            GL11.glTranslatef(0.0f, -0.1f, 0.0f);
            this.model.board.visible = true;
        } else {
            int metadata = signTileEntity.getBlockMetadata();
            float f4 = 0.0f;
            // Wall metadata 2, 4 and 5 turn 180, 90 and -90 degrees; any other value, such as 3,
            // keeps 0.
            if (metadata == 2) {
                f4 = 180.0f;
            }
            if (metadata == 4) {
                f4 = 90.0f;
            }
            if (metadata == 5) {
                f4 = -90.0f;
            }
            GL11.glTranslatef((float)d + 0.5f, (float)d2 + 0.75f * f2, (float)d3 + 0.5f);
            GL11.glRotatef(-f4, 0.0f, 1.0f, 0.0f);
            // Shifts the board down and back from the block centre, and hides the model's board
            // part that standing signs show.
            GL11.glTranslatef(0.0f, -0.3125f, -0.4375f);
            this.model.board.visible = false;
        }
        this.bindTexture(xab.StringObject.privateObject.getDomainPrefix() + strings[0]);
        GL11.glPushMatrix();
        GL11.glScalef(f2, -f2, -f2);
        this.model.render();
        GL11.glPopMatrix();
        int n2 = 0;
        // Counts the non-empty lines; each entry must be non-null because isEmpty is called on it.
        for (String string : signTileEntity.texts) {
            if (string.isEmpty()) continue;
            ++n2;
        }
        // The text pass runs if any line has text or a line is selected, that is, rotation is not
        // -1.
        if (n2 > 0 || signTileEntity.rotation != -1) {
            fontRenderer2 = this.getFontRenderer();
            float f5 = 0.01666667f * f2;
            GL11.glTranslatef(0.0f, 0.5f * f2, 0.07f * f2);
            GL11.glScalef(f5, -f5, f5);
            GL11.glNormal3f(0.0f, 0.0f, -1.0f * f5);
            GL11.glDepthMask((boolean)false);
            int n4 = 0;
            for (n2 = 0; n2 < signTileEntity.texts.length; ++n2) {
                String string = signTileEntity.texts[n2];
                if (n2 == signTileEntity.rotation) {
                    String string2 = strings[1] + string + strings[2];
                    // Line y is the index times 10 minus 5 per line, centring the block: four
                    // lines sit at -20, -10, 0 and 10. The selected line is drawn with its markers
                    // even when it is empty.
                    fontRenderer2.drawString(string2, -fontRenderer2.getStringWidth(string2) / 2, n2 * 10 - signTileEntity.texts.length * 5, n4);
                    continue;
                }
                if (string.isEmpty()) continue;
                fontRenderer2.drawString(string, -fontRenderer2.getStringWidth(string) / 2, n2 * 10 - signTileEntity.texts.length * 5, n4);
            }
            GL11.glDepthMask((boolean)true);
        }
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glPopMatrix();
    }

    @Override
    public void renderTileEntityAt(TileEntity tileEntity, double d, double d2, double d3, float f) {
        this.renderSignItem((Sign)tileEntity, d, d2, d3, f);
    }

    private static void initLabels() {
        strings = new String[]{"sign.png", "> ", " <"};
    }

    static {
        SignTileRenderer.initLabels();
    }
}
