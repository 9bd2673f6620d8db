package app.bean;

public class BooleanPrimitiveHolderU {
    /**
     * Primitive, so enabled is never null; defaults are explicit here.
     */
    public boolean enabled;

    public BooleanPrimitiveHolderU(boolean enabled) {
        this.enabled = enabled;
    }
}
