// Stand-in: Firebase Auth's web sign-in operation (sign in, link, reauthenticate) as the type
// app.headers.ValuesBuilder passes on; none is made here.
package app.auth

interface AuthOperation
