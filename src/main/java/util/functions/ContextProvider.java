package util.functions;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

public interface ContextProvider {
    /**
     * This is the single method. Implementations decide which ClassifierDescriptor instance is returned.
     */
    ClassifierDescriptor getContext();
}
