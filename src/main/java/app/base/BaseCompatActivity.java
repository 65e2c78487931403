package app.base;

import app.ui.CompatActivity;

/**
 * Adds nothing to CompatActivity; subclasses get its behavior unchanged.
 */
public abstract class BaseCompatActivity extends CompatActivity {
}
