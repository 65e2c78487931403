/*
 * Empty abstract base that gives subclasses Kotlin's AbstractCollection behavior.
 */
package app.collect;

import kotlin.collections.AbstractCollection;

public abstract class BaseListHelper extends AbstractCollection
{
}
