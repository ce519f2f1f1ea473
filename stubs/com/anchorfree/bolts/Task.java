// Stand-in: the maker's Bolts fork, on bolts-tasks.
package com.anchorfree.bolts;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Task<T> {
    private final bolts.Task<T> task;

    private Task(bolts.Task<T> task) {
        this.task = task;
    }

    public static <T> Task<T> call(Callable<T> work, Executor executor) {
        return new Task<>(bolts.Task.call(work, executor));
    }

    public static <T> Task<T> callInBackground(Callable<T> work) {
        return new Task<>(bolts.Task.callInBackground(work));
    }

    public static <T> Task<T> forResult(T value) {
        return new Task<>(bolts.Task.forResult(value));
    }

    public <R> Task<R> continueWith(Continuation<T, R> next, Executor executor) {
        return new Task<>(task.continueWith(t -> next.then(this), executor));
    }

    public <R> Task<R> continueWith(Continuation<T, R> next) {
        return new Task<>(task.continueWith(t -> next.then(this)));
    }

    public T getResult() {
        return task.getResult();
    }

    public Exception getError() {
        return task.getError();
    }

    public boolean isFaulted() {
        return task.isFaulted();
    }
}
