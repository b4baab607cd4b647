package net.obmetra.structure;

/**
 * A small room of a complex, entered from one side; separators holds the side it opens to next
 * (its facing, 0 to 3).
 */
public abstract class TunnelPiece extends AbstractTemplatePiece {
   /** The facing of the room, which decides the side its next piece branches off. */
   protected int separators;

   protected TunnelPiece(int type) {
      super(type);
   }
}
