package app.update;

public final class UpdateOptions {

    @Override
    public String toString() {
        return "UpdateOptions{\n\tappName=null, \n\tappDescription=null, \n\tpackageName=null, \n\tversionCode=0, \n\tversionName=null, \n\tforceUpdate=false, \n\tpackageUrl=null\n}";
    }

}
