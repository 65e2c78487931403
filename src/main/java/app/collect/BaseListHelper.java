package app.collect;

import app.base.BaseCollection;

/**
 * Declares no members beyond those inherited from BaseCollection.
 */
public abstract class BaseListHelper extends BaseCollection
{
}
