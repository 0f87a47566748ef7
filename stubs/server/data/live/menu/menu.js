// 宿主通过 juxian.isLogin() / juxian.getUser() 提供用户, 登录后调用 setUser
function setUser(nick, avatar, id) {
    document.getElementById('user').innerText = nick + ' 已登录';
}
// 按钮: 已登录时显示用户并提示 done
function join(done) {
    if (!window.juxian || !juxian.isLogin()) {
        return;
    }
    var user = JSON.parse(juxian.getUser());
    setUser(user.liveUserName, user.liveUserAvatar, user.liveUserId);
    alert(done);
}
