package app.bean;

public class BooleanPrimitiveHolderU {
    /**
     * Primitive, so fromSync is never null; defaults are explicit here.
     */
    public boolean fromSync;

    public BooleanPrimitiveHolderU(boolean fromSync) {
        this.fromSync = fromSync;
    }
}
