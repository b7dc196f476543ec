package Fa

// The name the environment providers import for errors.NotImplementedException.
typealias NotImplementedException = errors.NotImplementedException
