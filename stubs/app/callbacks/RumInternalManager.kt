// Stand-in name: the built rum.RumInternalManager, under the name DispatchLambda's constructor uses.
package app.callbacks

typealias RumInternalManager = rum.RumInternalManager
