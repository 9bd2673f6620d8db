package app.bean;

public class IntHolderW {
    /**
     * Final, so attrSetId stays fixed once the holder is constructed.
     */
    public final int attrSetId;

    public IntHolderW(int attrSetId) {
        this.attrSetId = attrSetId;
    }
}
