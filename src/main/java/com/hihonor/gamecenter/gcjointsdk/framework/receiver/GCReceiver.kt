/*
 * GCReceiver declares no members of its own, so all of its behavior comes from a_2.
 */
package com.hihonor.gamecenter.gcjointsdk.framework.receiver

import a.a.a.a.b.i.a_2

class GCReceiver : a_2()
