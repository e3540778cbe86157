package app.melvovia.bid;

/**
 * The base that app.base.AbstractServiceBase extends; its subclasses are built with no arguments,
 * and nothing reads a member of it.
 */
public abstract class ServiceBase {
}
