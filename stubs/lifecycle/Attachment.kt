// Stand-in: a Flutter plugin's attachment (the activity / engine binding) under the name
// PlatformChannelHandler uses.
package lifecycle

class Attachment
