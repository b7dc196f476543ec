// Stand-in: the release velocity a drag helper hands its callback (AppHelpers.onVelocityReleased);
// the callback reads no member of it.
package app.codec

class FlingVelocity
