// Stand-in: the maker's Bolts fork.
package com.anchorfree.bolts;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
