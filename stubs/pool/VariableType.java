// Stand-in: the ConstraintLayout solver's variable types under the name LinearEquation reads.
package pool;

public enum VariableType { UNRESTRICTED, CONSTANT, SLACK, ERROR, UNKNOWN }
