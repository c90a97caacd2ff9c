/*
 * Keeps a context and an owner in final fields set once. Subclasses answer each request with raw
 * Sets of optional and required keys. In the tests, EmptyKeyResolver returns empty sets for both.
 */
package unnamed;

import java.util.Set;

/**
 * Tells which keys a request needs and which it may have.
 */
public abstract class KeyResolver {
    public final ResolverContext context;
    public final ResolverOwner owner;

    public KeyResolver(ResolverContext context, ResolverOwner owner) {
        this.context = context;
        this.owner = owner;
    }

    public abstract Set getOptionalKeys(KeyRequest request);

    public abstract Set getRequiredKeys(KeyRequest request);
}
