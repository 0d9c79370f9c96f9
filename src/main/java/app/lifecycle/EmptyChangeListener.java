/*
 * Implements ChangeListener with an empty body and adds no members of its own.
 */
package app.lifecycle;

import callback.ChangeListener;

public class EmptyChangeListener implements ChangeListener {
}
