package app.adapters;

/**
 * Receives the AppLanguage item the user picked from a selection list.
 */
public interface SelectionListener {
   void onSelected(AppLanguage item);
}
