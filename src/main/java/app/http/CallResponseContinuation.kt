/*
 * Suspend extension: passes x() to w6.f_2.F and returns its d().
 */
package app.http

public suspend fun aa.c_2.receiveResponse(): Any?  = (w6.f_2.F(this.x())).d()
