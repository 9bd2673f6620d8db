package app.bean;

public class InvitationDeletedEvent {
    public final int value;

    /**
     * value is fixed after construction.
     */
    public InvitationDeletedEvent(int value) {
        this.value = value;
    }
}
