package app.bean;

/**
 * Has no fields: asks the search screens to hide the soft keyboard.
 */
public class HideKeyboardEvent {
}
