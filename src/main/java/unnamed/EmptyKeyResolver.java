/*
 * A KeyResolver whose optional and required key sets are always empty, whatever the request,
 * passing null as the superclass's second argument.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptyKeyResolver extends KeyResolver {
    public EmptyKeyResolver(ResolverOwner owner, ResolverContext context) {
        super(context, null);
    }

    @Override
    public final Set getOptionalKeys(KeyRequest request) {
        return Collections.emptySet();
    }

    @Override
    public final Set getRequiredKeys(KeyRequest request) {
        return Collections.emptySet();
    }
}
