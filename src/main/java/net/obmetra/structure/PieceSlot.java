/*
 * Holds a piece class with its selection weight and placement count; a maxPlaced of 0 means
 * unlimited, and both canAdd forms answer the same.
 */
package net.obmetra.structure;

class PieceSlot {

	public Class pieceClass;
	public final int weight;
	public int placed;
	public int maxPlaced;
	
	public PieceSlot(Class pieceClass, int weight, int maxPlaced) {
		this.pieceClass = pieceClass;
		this.weight = weight;
		this.maxPlaced = maxPlaced;
	}
	
	public boolean canAdd(int ignored) {
		return maxPlaced == 0 || placed < maxPlaced;
	}
	
	public boolean canAdd() {
		return maxPlaced == 0 || placed < maxPlaced;
	}
	
}
