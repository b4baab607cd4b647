package net.brironor.core;

/**
 * The kinds of light stored per block. defaultLight is the value read where no chunk data exists
 * (full sky light, no block or extra light).
 */
public enum LightType {
    SKY(15),
    BLOCK(0),
    AUX(0);

    public final int defaultLight;

    private LightType(int defaultLight) {
        this.defaultLight = defaultLight;
    }
}
