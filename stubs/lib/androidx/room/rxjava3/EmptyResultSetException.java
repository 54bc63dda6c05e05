// Stand-in for androidx.room:room-rxjava3 (not on Maven Central): the error a Room Single query gives when no row matches.
package androidx.room.rxjava3;

public final class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
