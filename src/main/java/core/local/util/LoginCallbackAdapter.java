package core.local.util;

final class LoginCallbackAdapter
  implements com.b.a.a.c.f {
  final FacebookHelper owner;

  LoginCallbackAdapter(FacebookHelper facebookhelper) {
    owner = facebookhelper;
  }

  @Override
  public final void a(String s) {
    owner.pendingAction = PendingAction.ACTION_NONE;
  }

  @Override
  public final void a(Throwable throwable) {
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
