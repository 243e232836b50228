var fieldGroupIndex = %FIELD_GROUP_INDEX%;
