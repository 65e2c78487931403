package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds nothing to AppCompatActivity; subclasses get its behavior unchanged.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {
}
