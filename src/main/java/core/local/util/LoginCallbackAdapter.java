/*
 * Routes outcomes back to FacebookHelper. b() goes on to performPublish, while both a overrides
 * and c() reset pendingAction to ACTION_NONE, so a stale request is dropped.
 */
package core.local.util;

final class LoginCallbackAdapter
  implements com.b.a.a.c.f {
  final FacebookHelper owner;

  LoginCallbackAdapter(FacebookHelper facebookHelper) {
    owner = facebookHelper;
  }

  @Override
  public final void a(String reason) {
    owner.pendingAction = PendingAction.ACTION_NONE;
  }

  @Override
  public final void a(Throwable error) {
    owner.pendingAction = PendingAction.ACTION_NONE;
  }

  @Override
  public final void b() {
    owner.performPublish();
  }

  @Override
  public final void c() {
    owner.pendingAction = PendingAction.ACTION_NONE;
  }

  @Override
  public final void u_() {
  }
}
