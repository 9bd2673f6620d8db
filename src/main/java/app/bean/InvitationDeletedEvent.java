package app.bean;

public class InvitationDeletedEvent {
    public final int value;

    /**
     * Parameter val becomes value, which is fixed after construction.
     */
    public InvitationDeletedEvent(int val) {
        this.value = val;
    }
}
