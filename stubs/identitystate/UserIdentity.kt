// Stand-in name: the analytics connector's identity, which stands as app.identity.UserIdentity.
package identitystate

typealias UserIdentity = app.identity.UserIdentity
