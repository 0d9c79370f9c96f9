package util.functions;

import ki.h_2;

public interface ContextProvider {
    /**
     * This is the single method. Implementations decide which h_2 instance is returned.
     */
    h_2 getContext();
}
