package unnamed

/**
 * The messages a module sends. Caches, filters and the receiver take them under these names, from
 * the widest (CandidateItem) to the narrowest (IncomingMessage); SideMessage is one that belongs
 * to a single side.
 */
public abstract class CandidateItem

/** A message as MessageReceiver emits it. */
public abstract class Message2 : CandidateItem()

/** A message that answers a request. */
public abstract class Message : Message2()

/** A message parsed from a module's notification or read. */
public abstract class IncomingMessage : Message()

/** A message of one side, usable as ModuleData. */
public typealias SideMessage = ModuleDataMessage
