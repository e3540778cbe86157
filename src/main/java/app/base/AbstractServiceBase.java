/*
 * Abstract ServiceBase subclass that adds only a public no-argument constructor.
 */
package app.base;

import app.melvovia.bid.ServiceBase;

public abstract class AbstractServiceBase extends ServiceBase {

    public AbstractServiceBase() {}
}
