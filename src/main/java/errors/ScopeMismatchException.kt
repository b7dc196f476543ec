package errors

/** Thrown when an observation runs in another scope than the one it was set up for. */
class ScopeMismatchException(val expected: Int, val actual: Int) :
    IllegalStateException("Scope mismatch: expected $expected, got $actual")
