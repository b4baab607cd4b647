/*
 * Bucket entry of an int-keyed hash table, linking to the next entry in the same chain. equals
 * compares stored hash and value, not key, and hashCode passes the stored hash through
 * IntHashMap.getHash.
 */
package net.lannonia;

class HashNode {
	final int hash;
	Object value;
	HashNode next;
	final int key;

	private static String[] texts;

	static {
		initTexts();
	}

	HashNode(int key, int hash, Object value, HashNode next) {
		this.value = value;
		this.next = next;
		this.hash = hash;
		this.key = key;
	}

	public final int getHash() {
		return hash;
	}

	public final Object getValue() {
		return value;
	}

	@Override
	public final boolean equals(Object anObject) {
		if (!(anObject instanceof HashNode)) return false;
		HashNode that = (HashNode) anObject;
		Integer k1 = getHash();
		Integer k2 = that.getHash();
		// Boxed hashes outside the Integer cache are distinct objects, so equals decides; for
		// values, the same object or two nulls count as equal.
		if (k1 == k2 || (k1 != null && k1.equals(k2))) {
			Object v1 = getValue();
			Object v2 = that.getValue();
			if (v1 == v2 || (v1 != null && v1.equals(v2)))
				return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return IntHashMap.getHash(hash);
	}

	@Override
	public final String toString() {
		return getHash() + texts[0] + getValue();
	}

	private static void initTexts() {
		texts = new String[]{
				"="
		};
	}
}
